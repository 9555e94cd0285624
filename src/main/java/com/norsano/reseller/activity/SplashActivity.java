/*
 * Startup screen that decides where to go next. It points the network layer at a server: the live
 * domain in release builds, otherwise the saved domain with the dev domain as default. If both
 * email and password are saved, it signs in silently and opens the main screen when a token comes
 * back. Otherwise it opens the sign-in screen after three seconds. Every path without a token ends
 * on the sign-in screen.
 */
package com.norsano.reseller.activity;

import android.content.Intent;
import android.os.Bundle;

import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ApiCallback;
import com.nmd.utility.common.ErrorR;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.databinding.ViewSplashBinding;
import com.norsano.reseller.model.Login;
import com.norsano.reseller.service.Network;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class SplashActivity extends BaseActivity<ViewSplashBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String email = SharedPreference.get(context, Common.Keys.EMAIL, "");
        String password = SharedPreference.get(context, Common.Keys.PASSWORD, "");
        // Same domain rule as SignInActivity, so both screens talk to the same server.
        String BASE_URL = (Common.release_publish() ? Common.domain_live : SharedPreference.get(context, Common.Keys.SERVER_DOMAIN, Common.domain_dev));
        Network.BaseUrl = BASE_URL;
        Network.retrofit = null;
        // The chosen base address is written to the debug log.
        DebugLog.loge(BASE_URL);

        if (!email.isEmpty() && !password.isEmpty()) {
            signIn(email, password);
        } else {
            // The 3000 ms wait applies only without saved credentials. With them, the splash stays
            // up until the login reply arrives.
            UtilLibs.delayRun(3000L, new UtilLibs.OnExecuteMethod() {
                @Override
                public void executeMethod() {
                    startActivity(new Intent(context, SignInActivity.class));
                    finish();
                }
            });
        }
    }

    void signIn(String email, String password) {
        Network.call().login(new Login(context, email, password, ""))
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, boolean isSuccess, int httpCode, ResponseBody body,
                                           String apiTag, String apiUrl, ErrorR errorR, boolean isCache) {
                        try {
                            String responseBody;
                            if (body == null) responseBody = "";
                            else responseBody = body.string();
                            if (isSuccess) {
                                if (!responseBody.isEmpty()) {
                                    JSONObject responseJson = new JSONObject(responseBody);
                                    String accessToken = JsonUtils.getStringInJsonObj(responseJson, "id_token");
                                    // As in SignInActivity, the token is stored and applied before
                                    // it is checked.
                                    SharedPreference.set(context, Common.Keys.APP_ACCESS_TOKEN, accessToken);
                                    Network.setAccessToken(context);
                                    // A blank token sends the user to the sign-in screen rather
                                    // than showing a message.
                                    if (accessToken.trim().isEmpty()) {
                                        startActivity(new Intent(context, SignInActivity.class));
                                        finish();
                                    } else {
                                        // Re-stores the same credentials that were read at start.
                                        SharedPreference.set(context, Common.Keys.EMAIL, email);
                                        SharedPreference.set(context, Common.Keys.PASSWORD, password);
                                        SharedPreference.set(context, Common.Keys.USER_DATA, JsonUtils.getJSONObjectFromJSONObject(responseJson, "user").toString());

                                        startActivity(new Intent(context, MainActivity.class));
                                        finish();
                                    }
                                }
                            } else {
                                // Any failed reply, wrong credentials included, opens sign-in.
                                // That screen prefills the saved email and password and, because
                                // both are present, tries again on its own.
                                startActivity(new Intent(context, SignInActivity.class));
                                finish();
                            }
                        } catch (Exception e) {
                            DebugLog.loge(e);
                        }
                        // An empty or unreadable answer opens sign-in too, so the splash is not left up.
                        if (!isFinishing()) {
                            // Reached only when no branch above has called finish, because finish
                            // makes isFinishing return true.
                            startActivity(new Intent(context, SignInActivity.class));
                            finish();
                        }
                    }
                });
    }
}
