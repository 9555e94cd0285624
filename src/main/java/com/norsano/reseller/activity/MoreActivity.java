/*
 * Screen reached from the home bottom navigation. It shows the stored user's name and phone and
 * opens the contract list, transfer receipts, password change and profile details. Logout asks for
 * confirmation, then sends the stored push token to the server without waiting for the reply. It
 * then clears the saved password and access token and restarts the task at sign-in.
 */
package com.norsano.reseller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.common.DialogUtils;
import com.norsano.reseller.databinding.ActivityMoreBinding;
import com.norsano.reseller.model.User;
import com.norsano.reseller.service.Network;

import org.json.JSONObject;

import retrofit2.Call;

public class MoreActivity extends BaseActivity<ActivityMoreBinding> {

    MenuItem menuItemSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Puts a back icon on the toolbar; the home item it produces is handled in
        // onOptionsItemSelected.
        setupNavigationView(v.viewToolBar.toolbar, R.drawable.ic_menu_back);

        v.viewToolBar.toolbarTitle.setText("Thêm");

        // The profile tap is wired here in code, while the other buttons go through
        // MoreActivity_ViewBinding.
        v.viewProfile.lnProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ProfileDetailsActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // User fields are read again on every resume, so values stored while another screen was
        // open show on return.
        getData();
    }

    void getData() {
        v.viewProfile.tvUserName.setText(User.getUser(context).getFullName());
        v.viewProfile.tvUserEmail.setText(User.getUser(context).getPhone());
    }

    @OnClick(R.id.btn_logout)
    void btnLogout() {
        // Logout proceeds only when the dialog reports success with result "1".
        DialogUtils.showAlertDialogButtonClicked(context, "", "Bạn có muốn đăng xuất không?", "Có", "Không",
                new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isTaskSuccess, Object obj) {
                        if (isTaskSuccess) {
                            if (String.valueOf(obj).equals("1")) {
                                // Both callbacks are empty, so local sign-out continues at once
                                // whatever the server answers. The FCM token defaults to an empty
                                // string when none is stored.
                                Network.call().logout(SharedPreference.get(context, Common.Keys.FCM_TOKEN, ""))
                                        .enqueue(new JsonCallback<JsonElement>() {
                                            @Override
                                            public void onSuccess(int statusCode, JSONObject jsonResult) {
                                            }

                                            @Override
                                            public void onFailed(Call<JsonElement> call, ErrorR errorR) {
                                            }
                                        });

                                // After this the app holds neither a saved password nor an access
                                // token.
                                SharedPreference.set(context, Common.Keys.PASSWORD, "");
                                SharedPreference.set(context, Common.Keys.APP_ACCESS_TOKEN, "");
                                Intent intent = new Intent(context, SignInActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes every activity in the
                                // task, so going back from sign-in cannot return to signed-in
                                // screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                Bundle bundle = new Bundle();
                                // Passes showSplash as "NO" for SignInActivity to read.
                                bundle.putString("showSplash", "NO");
                                intent.putExtras(bundle);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.btn_menu_contract)
    void showContracts() {
        Intent intent = new Intent(context, ListContractActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_menu_transfer_receipt)
    void showTransferReceipt() {
        Intent intent = new Intent(context, ListTransferReceiptActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_menu_change_password)
    void showChangePassword() {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_activity, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
