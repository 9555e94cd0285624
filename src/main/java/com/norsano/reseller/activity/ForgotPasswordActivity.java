/*
 * Sends a password reset request for the typed email and returns to the sign-in screen by starting
 * it anew, not by going back to an earlier screen.
 */
package com.norsano.reseller.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.common.DialogUtils;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ActivityForgotPasswordBinding;
import com.norsano.reseller.service.Network;

import org.json.JSONObject;

import retrofit2.Call;

import java.net.HttpURLConnection;

public class ForgotPasswordActivity extends BaseActivity<ActivityForgotPasswordBinding> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back opens SignInActivity and closes this screen instead of popping the stack, so the
        // sign-in screen appears even if it was not underneath.
        startActivity(new Intent(context, SignInActivity.class));
        finish();
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirm() {
        Network.call().forgotPassword(v.edtEmail.getText()).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                // Only 200 OK counts as success. Any other code passes the response body to the
                // error handler.
                if (code == HttpURLConnection.HTTP_OK) {
                    Utils.showToastPopup(context, "Vui lòng check mail để nhận mật khẩu mới!", new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean isTaskSuccess, Object data) {
                            // The sign-in screen opens only when the popup reports success.
                            // Otherwise the user stays here and can try again.
                            if (isTaskSuccess) {
                                startActivity(new Intent(context, SignInActivity.class));
                                finish();
                            }
                        }
                    });
                } else
                    Utils.checkError(context, jsonObject.toString());
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR e) {
                Utils.checkError(context, call, e);
            }
        });
    }

    @OnClick(R.id.btn_back)
    void btnBack() {
        // Uses the same sign-in navigation as the system back key.
        onBackPressed();
    }
}
