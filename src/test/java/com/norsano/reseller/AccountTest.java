package com.norsano.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nmd.utility.SharedPreference;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.activity.ChangePasswordActivity;
import com.norsano.reseller.activity.ListContractActivity;
import com.norsano.reseller.activity.ListTransferReceiptActivity;
import com.norsano.reseller.activity.MainActivity;
import com.norsano.reseller.activity.MoreActivity;
import com.norsano.reseller.activity.ProfileDetailsActivity;
import com.norsano.reseller.activity.SignInActivity;
import com.norsano.reseller.activity.SplashActivity;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.model.User;
import com.norsano.reseller.service.MyFirebaseMessagingService;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The More screen, the profile and the password change. */
public class AccountTest extends StandInTest {

    @Test
    public void moreOpensItsScreensAndLogsOutWithThePushToken() {
        signIn();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", SharedPreference.get(context, Common.Keys.FCM_TOKEN, ""));
        Activity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals("Nguyễn Văn An", StartApp.text(more, R.id.tv_user_name).toString());
        assertEquals("0912345678", StartApp.text(more, R.id.tv_user_email).toString());
        assertOpens(more, R.id.view_profile, ProfileDetailsActivity.class);
        assertOpens(more, R.id.btn_menu_contract, ListContractActivity.class);
        assertOpens(more, R.id.btn_menu_transfer_receipt, ListTransferReceiptActivity.class);
        assertOpens(more, R.id.btn_menu_change_password, ChangePasswordActivity.class);

        // "Không" keeps the session; "Có" tells the stand-in, clears password and token, opens sign-in.
        more.findViewById(R.id.btn_logout).performClick();
        assertEquals("\nBạn có muốn đăng xuất không?", waitForDialog());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(more.isFinishing());
        assertEquals(PASSWORD, SharedPreference.get(context, Common.Keys.PASSWORD, ""));
        more.findViewById(R.id.btn_logout).performClick();
        pressOk();
        Intent signIn = waitForStarted(more);
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue((signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(more.isFinishing());
        assertEquals("", SharedPreference.get(context, Common.Keys.PASSWORD, "x"));
        assertEquals("", SharedPreference.get(context, Common.Keys.APP_ACCESS_TOKEN, "x"));
        assertEquals(EMAIL, SharedPreference.get(context, Common.Keys.EMAIL, ""));
        waitFor(() -> !server.logoutPushTokens().isEmpty());
        assertEquals(List.of("fcm-token-1"), server.logoutPushTokens());
    }

    @Test
    public void profileEditsNameAndPhone() {
        signIn();
        ActivityController<MoreActivity> more = Robolectric.buildActivity(MoreActivity.class).setup();
        ProfileDetailsActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class).setup().get();
        LinearLayout rows = profile.findViewById(R.id.ln_content);
        assertEquals(4, rows.getChildCount());
        assertEquals("Họ tên: Nguyễn Văn An", row(rows, 0));
        assertEquals("Số điện thoại: 0912345678", row(rows, 1));
        assertEquals("Email: agent@reseller.test", row(rows, 2));
        assertTrue(row(rows, 3).startsWith("Ngày đăng ký: "));

        shadowOf(profile).clickMenuItem(R.id.action_edit);
        CustomMaterialTextView name = profile.findViewById(R.id.tv_full_name), phone = profile.findViewById(R.id.tv_phone);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertEquals(View.GONE, rows.getVisibility());
        name.setText("Nguyễn Văn Bình");
        phone.setText("0987654321");
        profile.findViewById(R.id.btn_save).performClick();
        assertEquals("Cập nhật thông tin thành công\n", waitForDialog());
        assertEquals("Nguyễn Văn Bình", server.account(EMAIL).get("fullName").getAsString());
        assertEquals("0987654321", server.account(EMAIL).get("phone").getAsString());
        assertEquals("Nguyễn Văn Bình", User.getUser(context).getFullName());
        assertEquals("0987654321", User.getUser(context).getPhone());
        assertEquals("Họ tên: Nguyễn Văn Bình", row(rows, 0));
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(View.GONE, name.getVisibility());
        // Back on More, its header shows the new name and phone.
        more.pause().resume();
        assertEquals("Nguyễn Văn Bình", StartApp.text(more.get(), R.id.tv_user_name).toString());
        assertEquals("0987654321", StartApp.text(more.get(), R.id.tv_user_email).toString());

        assertOpens(profile, R.id.btn_change_pasword, ChangePasswordActivity.class);
    }

    @Test
    public void profileAsksForEmptyFieldsBackLeavesEditingAndDoneSaves() {
        signIn();
        ProfileDetailsActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class).setup().get();
        CustomMaterialTextView name = profile.findViewById(R.id.tv_full_name), phone = profile.findViewById(R.id.tv_phone);
        shadowOf(profile).clickMenuItem(R.id.action_edit);
        name.setText("");
        profile.findViewById(R.id.btn_save).performClick();
        assertEquals("\nHọ tên chưa được nhập!", waitForDialog());
        pressOk();
        assertEquals("Nguyễn Văn An", server.account(EMAIL).get("fullName").getAsString());

        profile.onBackPressed();
        assertFalse(profile.isFinishing());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ln_content).getVisibility());
        assertEquals(View.GONE, name.getVisibility());

        assertEquals("Họ tên: Nguyễn Văn An", row(profile.findViewById(R.id.ln_content), 0));

        shadowOf(profile).clickMenuItem(R.id.action_edit);
        name.setText("Nguyễn Văn An");
        phone.setText("0900000001");
        phone.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Cập nhật thông tin thành công\n", waitForDialog());
        assertEquals("0900000001", server.account(EMAIL).get("phone").getAsString());
    }

    @Test
    public void changedPasswordSignsInOnTheNextStart() {
        signIn();
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, PASSWORD, "moi-456789", "moi-456789");
        assertEquals("Đổi mật khẩu thành công!\n", waitForDialog());
        pressOk();
        assertTrue(change.isFinishing());
        assertEquals("moi-456789", server.account(EMAIL).get("password").getAsString());

        // The next start signs in by itself with the new password.
        assertEquals("moi-456789", SharedPreference.get(context, Common.Keys.PASSWORD, ""));
        shadowOf((Application) context).clearNextStartedActivities();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), waitForStarted(splash).getComponent().getClassName());
    }

    @Test
    public void changePasswordErrors() {
        signIn();
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, "sai-mat-khau", "moi-456789", "moi-456789");
        assertEquals("\nMật khẩu hiện tại không đúng!", waitForDialog());
        pressOk();
        // Neither an empty confirm nor a differing one reaches the stand-in (it would take the new password).
        type(change, PASSWORD, "moi-456789", "");
        assertEquals("\nNhập lại mật khẩu mới chưa được nhập!", waitForDialog());
        pressOk();
        type(change, PASSWORD, "moi-456789", "moi-000000");
        assertEquals("\nMật khẩu xác nhận không khớp!", waitForDialog());
        pressOk();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(PASSWORD, server.account(EMAIL).get("password").getAsString());
        assertFalse(change.isFinishing());
    }

    private static void type(Activity change, String current, String password, String confirm) {
        ((CustomMaterialTextView) change.findViewById(R.id.tv_current_password)).setText(current);
        ((CustomMaterialTextView) change.findViewById(R.id.tv_new_password)).setText(password);
        ((CustomMaterialTextView) change.findViewById(R.id.tv_new_password_confirm)).setText(confirm);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        change.findViewById(R.id.btn_save).performClick();
    }

    private static String row(LinearLayout rows, int i) {
        View row = rows.getChildAt(i);
        return ((TextView) row.findViewById(R.id.tvLabel)).getText() + ": " + ((TextView) row.findViewById(R.id.tvContent)).getText();
    }

    /** Taps the view and checks the screen it opened. */
    private static void assertOpens(Activity activity, int id, Class<?> screen) {
        while (nextStarted(activity) != null) ;
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(screen.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
