// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's calls (SplashActivity, SignInActivity): a Retrofit callback that reports every outcome through
// one method.
package com.nmd.utility.common;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    /**
     * On a 2xx answer: isSuccess true, body the converted body, errorR null. On an error status:
     * isSuccess false, httpCode the status, body null, errorR the status and the error body's text.
     * On a failed call: isSuccess false, httpCode ErrorR.NO_RESPONSE, body null, errorR the failure's
     * message. apiTag is the request path, apiUrl its full URL; isCache tells whether the answer
     * came from OkHttp's cache.
     */
    public abstract void onResponse(Call<T> call, boolean isSuccess, int httpCode, T body,
                                    String apiTag, String apiUrl, ErrorR errorR, boolean isCache);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        boolean isSuccess = response.isSuccessful();
        onResponse(call, isSuccess, response.code(), isSuccess ? response.body() : null,
                call.request().url().encodedPath(), call.request().url().toString(),
                isSuccess ? null : ErrorR.of(response), response.raw().cacheResponse() != null);
    }

    @Override
    public void onFailure(Call<T> call, Throwable throwable) {
        onResponse(call, false, ErrorR.NO_RESPONSE, null, call.request().url().encodedPath(),
                call.request().url().toString(), ErrorR.of(throwable), false);
    }
}
