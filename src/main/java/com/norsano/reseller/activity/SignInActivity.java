/*
 * Sign-in screen. On creation it records the screen size, resets a stored contract filter and
 * chooses the API server. It then fills in saved credentials and signs in automatically when both
 * are present. Release builds use the fixed live domain and hide the server picker. Other builds
 * offer a picker whose choice is saved, and show the app version. Every base-address change sets
 * Network.BaseUrl and resets Network.retrofit together. On a reply carrying a token, btnSignIn
 * stores the token, credentials and user JSON, then opens the main screen.
 */
package com.norsano.reseller.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.common.ApiCallback;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.R;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.common.ConfigurationUtils;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ActivitySignInBinding;
import com.norsano.reseller.model.Login;
import com.norsano.reseller.service.Network;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

import java.net.HttpURLConnection;

public class SignInActivity extends BaseActivity<ActivitySignInBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stores the pixel size of the default display as it is when this screen opens.
        SharedPreference.setInt(context, Common.Keys.SCREEN_WIDTH, metrics.widthPixels);
        SharedPreference.setInt(context, Common.Keys.SCREEN_HEIGHT, metrics.heightPixels);
        // The stored contract filter is reset to empty every time this screen is created.
        SharedPreference.set(context, Common.Keys.FILTER_LIST_CONTRACT, "");

        v.tvSelectServer.setVisibility(Common.release_publish() ? View.GONE : View.VISIBLE);
        v.tvSelectServer.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView editText) {
                ConfigurationUtils.showSelect(context, ConfigurationUtils.DataKey.SERVER, v.tvSelectServer, new ConfigurationUtils.OnCheckData() {
                    @Override
                    public void onResult(Object key, Object data) {
                        // Cached data is cleared before switching servers. The choice is then
                        // saved, so SplashActivity uses the same domain on the next start in
                        // non-release builds.
                        Common.clearCache(context);
                        SharedPreference.set(context, Common.Keys.SERVER_DOMAIN, v.tvSelectServer.getText());
                        Network.BaseUrl = v.tvSelectServer.getText();
                        Network.retrofit = null;
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView editText) {

            }
        });
        if (Common.release_publish()) {
            v.tvVersion.setVisibility(View.GONE);
            // Release builds ignore any saved domain.
            v.tvSelectServer.setText(Common.domain_live);
        } else {
            v.tvVersion.setVisibility(View.VISIBLE);
            // Version
            try {
                // If the version lookup fails, the error is only logged and the version text stays
                // as the layout set it.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
                v.tvVersion.setText("Version " + pInfo.versionName);
            } catch (Exception e) {
                DebugLog.logi(e);
            }
            // Falls back to the dev domain when no server has been saved.
            v.tvSelectServer.setText(SharedPreference.get(this, Common.Keys.SERVER_DOMAIN, Common.domain_dev));
        }
        // Runs after either branch has set the text, so the network base address matches what the
        // picker shows.
        Network.BaseUrl = v.tvSelectServer.getText();
        Network.retrofit = null;

        v.edtEmail.setText(SharedPreference.get(context, Common.Keys.EMAIL, ""));
        v.edtPassword.setText(SharedPreference.get(context, Common.Keys.PASSWORD, ""));
        // Both values exist only after an earlier successful sign-in. After logout the password is
        // blank, so the user must type it.
        if (!v.edtEmail.getText().trim().isEmpty() && !v.edtPassword.getText().isEmpty()) {
            btnSignIn();
        }
        v.edtPassword.layout_2.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        v.edtPassword.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                if (action == EditorInfo.IME_ACTION_DONE) {
                    btnSignIn();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.btn_sign_in)
    void btnSignIn() {
        // Email is checked before password, and the method returns at the first field
        // Utils.checkEmpty rejects.
        if (Utils.checkEmpty(context, v.edtEmail)) return;
        if (Utils.checkEmpty(context, v.edtPassword)) return;

        // The email is trimmed and the password is sent as typed. The same trimmed email is what
        // gets stored on success.
        Network.call().login(new Login(context, v.edtEmail.getText().trim(), v.edtPassword.getText(), ""))
                .enqueue(new ApiCallback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, boolean isSuccess, int httpCode, ResponseBody body,
                                           String apiTag, String apiUrl, ErrorR errorR, boolean isCache) {
                        try {
                            String responseBody;
                            // A null body is treated as empty text. A success with no body
                            // therefore does nothing: no message and no navigation.
                            if (body == null) responseBody = "";
                            else responseBody = body.string();
                            if (isSuccess) {
                                if (!responseBody.isEmpty()) {
                                    JSONObject responseJson = new JSONObject(responseBody);
                                    String accessToken = JsonUtils.getStringInJsonObj(responseJson, "id_token");
                                    // The token is stored and applied to the network layer before
                                    // it is checked, so an empty token still replaces any previous
                                    // one.
                                    SharedPreference.set(context, Common.Keys.APP_ACCESS_TOKEN, accessToken);
                                    Network.setAccessToken(context);
                                    // A blank or missing token shows a generic error and keeps the
                                    // user on this screen.
                                    if (accessToken.trim().isEmpty()) {
                                        Utils.showToast(context, getResources().getString(R.string.error_expected));
                                    } else {
                                        SharedPreference.set(context, Common.Keys.EMAIL, v.edtEmail.getText().trim());
                                        // Storing both is what lets SplashActivity and this screen
                                        // sign in on their own next time.
                                        SharedPreference.set(context, Common.Keys.PASSWORD, v.edtPassword.getText());
                                        // The nested user object is stored as JSON text for later
                                        // screens.
                                        SharedPreference.set(context, Common.Keys.USER_DATA, JsonUtils.getJSONObjectFromJSONObject(responseJson, "user").toString());

                                        startActivity(new Intent(context, MainActivity.class));
                                        // Finishing keeps back on the main screen from returning
                                        // to sign-in.
                                        finish();
                                    }
                                }
                            } else {
                                DebugLog.loge(responseBody);
                                // 400 or 401 means wrong credentials. Any other failure, for
                                // example 500, is passed to Utils.checkError.
                                if (HttpURLConnection.HTTP_BAD_REQUEST == httpCode || HttpURLConnection.HTTP_UNAUTHORIZED == httpCode) {
                                    Utils.showToast(context, "Email hoặc mật khẩu không đúng!");
                                } else {
                                    Utils.checkError(context, call, errorR);
                                }
                            }
                        } catch (Exception e) {
                            // Read or JSON errors are only logged, and the user sees no message.
                            DebugLog.loge(e);
                        }
                    }
                });
    }

    @OnClick(R.id.tv_btn_forgot_password)
    void btnForgotPassword() {
        startActivity(new Intent(context, ForgotPasswordActivity.class));
        // Sign-in closes when the forgot-password screen opens, so back from there does not return
        // here.
        finish();
    }
}
