package com.norsano.reseller.activity;

import android.os.Bundle;
import android.view.MenuItem;

import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.common.DialogUtils;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ActivityChangePasswordBinding;
import com.norsano.reseller.model.Password;
import com.norsano.reseller.service.Network;

import org.json.JSONObject;

import retrofit2.Call;

import java.net.HttpURLConnection;

public class ChangePasswordActivity extends BaseActivity<ActivityChangePasswordBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigationView(v.viewToolBar.toolbar, R.drawable.ic_menu_back);
        v.viewToolBar.toolbarTitle.setText("Đổi mật khẩu");
    }

    @OnClick(R.id.btn_save)
    void btnSaveClicked() {
        if (Utils.checkEmpty(context, v.tvCurrentPassword)) return;
        if (Utils.checkEmpty(context, v.tvNewPassword)) return;
        if (Utils.checkEmpty(context, v.tvNewPasswordConfirm)) return;
        // A confirmation that differs is caught here, and no request is sent.
        if (!v.tvNewPassword.getText().equals(v.tvNewPasswordConfirm.getText())) {
            Utils.showToast(context, "Mật khẩu xác nhận không khớp!");
            return;
        }

        Network.call().changePassword(new Password(v.tvCurrentPassword.getText(), v.tvNewPassword.getText())).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject) {
                if (code == HttpURLConnection.HTTP_OK) {
                    SharedPreference.set(context, Common.Keys.PASSWORD, v.tvNewPassword.getText());
                    Utils.showToastPopup(context, "Đổi mật khẩu thành công!", new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean isTaskSuccess, Object data) {
                            finish();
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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
