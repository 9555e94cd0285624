// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's call in Network.call(): a Retrofit client with fixed headers and Gson.
package com.nmd.utility;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkService {

    /**
     * Every key of headers is set on each request. baseUrl gets a trailing "/" when it lacks one.
     * Callbacks are posted to the main looper: Retrofit would otherwise call back on OkHttp's thread
     * wherever it does not detect Android (as under Robolectric).
     */
    public static Retrofit retrofit(String baseUrl, final JSONObject headers) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            for (String key : JsonUtils.getListKeyInJson(headers)) {
                request.header(key, JsonUtils.getStringInJsonObj(headers, key));
            }
            return chain.proceed(request.build());
        }).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
