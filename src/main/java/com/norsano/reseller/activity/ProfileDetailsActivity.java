/*
 * Shows the signed-in user's profile from locally stored user data, and lets the user edit name
 * and phone, save them to the server, change password or sign out. The isEditing flag drives the
 * screen. The edit menu item sets it. setViewMode then shows either the editable fields with the
 * save button, or the read-only detail list with the password and logout buttons. Back and a
 * successful save both clear the flag. initDataView rebuilds the read-only list from User.getUser,
 * so it must run again after User.update for saved values to appear. Save can be triggered by the
 * save button or by the keyboard's done action on the phone field.
 */
package com.norsano.reseller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.reseller.R;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.common.DialogUtils;
import com.norsano.reseller.common.Utils;
import com.norsano.reseller.databinding.ActivityProfileDetailsBinding;
import com.norsano.reseller.model.UpdateProfile;
import com.norsano.reseller.model.User;
import com.norsano.reseller.service.Network;
import com.norsano.reseller.view.DetailInfoItemView;

import org.json.JSONObject;

import retrofit2.Call;

import java.net.HttpURLConnection;

public class ProfileDetailsActivity extends BaseActivity<ActivityProfileDetailsBinding> {

    /**
     * Reloaded from stored data on every initDataView call and read nowhere else in this class.
     */
    User user;
    /**
     * Only the edit menu item sets this true. While it is false, btnSaveClicked returns at once.
     */
    boolean isEditing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigationView(v.viewToolBar.toolbar, R.drawable.ic_menu_back);
        v.viewToolBar.toolbarTitle.setText("Thông tin cá nhân");

        // Done on the phone keyboard saves just as the button does. Returning true consumes the
        // action, so the default done handling is skipped.
        v.tvPhone.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
                if (action == EditorInfo.IME_ACTION_DONE) {
                    btnSaveClicked();
                    return true;
                }
                return false;
            }
        });
        initDataView();
    }

    void initDataView() {
        user = User.getUser(context);
        v.tvFullName.setText(user.getFullName());
        v.tvPhone.setText(user.getPhone());
        v.tvEmail.setText(user.getEmail());

        // Clearing first keeps repeated calls, one after every successful save, from appending
        // duplicate rows.
        v.lnContent.removeAllViews();
        v.lnContent.addView(new DetailInfoItemView(context, "Họ tên", user.getFullName(), "fullName"));
        v.lnContent.addView(new DetailInfoItemView(context, "Số điện thoại", user.getPhone(), "phone"));
        v.lnContent.addView(new DetailInfoItemView(context, "Email", user.getEmail(), "email"));
        v.lnContent.addView(new DetailInfoItemView(context, "Ngày đăng ký", user.getCreatedDate(), "createdDate"));
    }

    @OnClick(R.id.btn_change_pasword)
    void btnChangePasswordClicked() {
        startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    @OnClick(R.id.btn_logout)
    void btnLogoutClicked() {
        // Only a result with success true and an object whose string form is "1" counts as
        // confirmation. Any other result leaves the user signed in.
        DialogUtils.showAlertDialogButtonClicked(context, "", "Bạn có muốn đăng xuất không?", "Có", "Không", new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean success, Object object) {
                if (success && String.valueOf(object).equals("1")) {
                    // The logout request carries the stored push token, or an empty string if none
                    // is stored. Both callbacks are empty, so the local sign-out below goes ahead
                    // at once, without waiting for the server or depending on its answer.
                    Network.call().logout(SharedPreference.get(context, Common.Keys.FCM_TOKEN, "")).enqueue(new JsonCallback<JsonElement>() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {

                        }

                        @Override
                        public void onFailed(Call<JsonElement> call, ErrorR error) {

                        }
                    });
                    // Blanking the password ends automatic sign-in. SplashActivity and
                    // SignInActivity sign in on their own only when both email and password are
                    // stored, and the email is kept.
                    SharedPreference.set(context, Common.Keys.PASSWORD, "");
                    SharedPreference.set(context, Common.Keys.APP_ACCESS_TOKEN, "");
                    Intent intent = new Intent(context, SignInActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes every activity in the task, so
                    // back from sign-in cannot return to this screen or the main one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle extras = new Bundle();
                    extras.putString("showSplash", "NO");
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    @OnClick(R.id.btn_save)
    void btnSaveClicked() {
        // Also guards the keyboard path: done on the phone field calls this even in read-only
        // mode, and the flag makes that a no-op.
        if (!isEditing) return;
        // Fields are checked in screen order, and the method returns at the first one
        // Utils.checkEmpty rejects.
        if (Utils.checkEmpty(context, v.tvFullName)) return;
        if (Utils.checkEmpty(context, v.tvPhone)) return;
        if (Utils.checkEmpty(context, v.tvEmail)) return;

        // Only name and phone are sent. The stored user is updated from the same field values, but
        // only after a 200 reply.
        Network.call().updateProfile(new UpdateProfile(v.tvFullName.getText(), v.tvPhone.getText())).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Any other success status, for example 201 or 204, leaves the screen in edit mode
                // with no message.
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    User.update(context, v.tvFullName.getText(), v.tvPhone.getText());
                    isEditing = false;
                    // menu is the field stored by onCreateOptionsMenu, so this assumes the options
                    // menu was already created.
                    menu.findItem(R.id.action_edit).setVisible(true);
                    // Re-reads the user just written by User.update, so the list holds the new
                    // values before setViewMode makes it visible.
                    initDataView();
                    setViewMode();
                    Utils.showToastPopup(context, "Cập nhật thông tin thành công", new DialogUtils.OnDialogDismissListener() {
                        @Override
                        public void onTask(boolean success, Object object) {

                        }
                    });
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                Utils.checkError(context, call, error);
            }
        });
    }

    /**
     * The two branches are exact mirrors. The edit fields and save button show only while editing,
     * and the detail list and the password and logout buttons show only while not.
     */
    void setViewMode() {
        if (isEditing) {
            v.tvFullName.setVisibility(View.VISIBLE);
            v.tvPhone.setVisibility(View.VISIBLE);

            v.btnSave.setVisibility(View.VISIBLE);
            v.btnChangePasword.setVisibility(View.GONE);
            v.btnLogout.setVisibility(View.GONE);

            v.lnContent.setVisibility(View.GONE);
        } else {
            v.tvFullName.setVisibility(View.GONE);
            v.tvPhone.setVisibility(View.GONE);

            v.btnSave.setVisibility(View.GONE);
            v.btnChangePasword.setVisibility(View.VISIBLE);
            v.btnLogout.setVisibility(View.VISIBLE);

            v.lnContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so the edit, save and back handlers can toggle the edit item later. Those handlers
        // rely on this having run first.
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_details, menu);

        // The shared details menu also has settings and done items. Only the edit item stays
        // visible on this screen.
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_done).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Hides the edit item while editing, so it cannot be chosen twice. Save success or
            // back shows it again.
            case R.id.action_edit:
                isEditing = true;
                menu.findItem(R.id.action_edit).setVisible(false);
                setViewMode();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {

        // Back while editing cancels the edit instead of leaving. Nothing is saved, and the list
        // still shows the stored values because initDataView is not rerun.
        if (isEditing) {
            isEditing = false;
            menu.findItem(R.id.action_edit).setVisible(true);
            setViewMode();
            return;
        }
        super.onBackPressed();
    }
}
