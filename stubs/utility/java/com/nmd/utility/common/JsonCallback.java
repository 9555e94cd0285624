// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's calls: a Retrofit callback that hands a successful answer on as a JSONObject.
package com.nmd.utility.common;

import com.nmd.utility.JsonUtils;

import org.json.JSONObject;
import org.json.JSONTokener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class JsonCallback<T> implements Callback<T> {

    /**
     * statusCode is the HTTP status of the 2xx answer (callers tell 200 from 201). A JSON object body
     * comes as it is; any other body (array, string, number, none) comes wrapped as
     * {"content": body}, so getStringInJsonObj(result, "content") gives its JSON text.
     */
    public abstract void onSuccess(int statusCode, JSONObject result);

    /**
     * An error status (its code and body text) or a failed call (ErrorR.NO_RESPONSE and the
     * failure's message).
     */
    public abstract void onFailed(Call<T> call, ErrorR errorR);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            onFailed(call, ErrorR.of(response));
            return;
        }
        Object body;
        try {
            body = new JSONTokener(String.valueOf(response.body())).nextValue();
        } catch (Exception e) {
            body = String.valueOf(response.body());
        }
        JSONObject result = body instanceof JSONObject ? (JSONObject) body : new JSONObject();
        if (result != body) JsonUtils.putObject(result, "content", body);
        onSuccess(response.code(), result);
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        onFailed(call, ErrorR.of(throwable));
    }
}
