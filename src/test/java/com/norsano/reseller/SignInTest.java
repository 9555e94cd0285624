/*
 * Robolectric tests of the ways into and out of a session: the splash with and without stored
 * credentials, and the sign-in form by button and by keyboard. They also cover empty-field and
 * credential errors, forgot password, an expired token on home and a server error on a detail
 * screen. Each test builds one activity, drives its views, and reads the outcome from the next
 * started intent, the dialog text and the preferences holding token, password and user. type and
 * startedClass are helpers for filling a CustomMaterialTextView and naming an intent's target
 * class.
 */
package com.norsano.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.nmd.utility.SharedPreference;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.reseller.activity.ForgotPasswordActivity;
import com.norsano.reseller.activity.MainActivity;
import com.norsano.reseller.activity.SignInActivity;
import com.norsano.reseller.activity.SplashActivity;
import com.norsano.reseller.activity.TransferReceiptDetailsActivity;
import com.norsano.reseller.common.CacheData;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.model.User;
import com.norsano.reseller.service.Network;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Splash and auto sign-in, sign in, forgot password, an expired session and server errors. */
public class SignInTest extends StandInTest {

    /**
     * Sets the field's text directly rather than sending key events.
     */
    static void type(Activity activity, int id, String text) {
        ((CustomMaterialTextView) activity.findViewById(id)).setText(text);
    }

    static String startedClass(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void splashSignsInWithStoredAccount() {
        // A stored email and password let the splash sign in by itself and go straight to home,
        // saving a token and the user.
        SharedPreference.set(context, Common.Keys.EMAIL, EMAIL);
        SharedPreference.set(context, Common.Keys.PASSWORD, PASSWORD);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), startedClass(waitForStarted(splash)));
        assertNotEquals("", SharedPreference.get(context, Common.Keys.APP_ACCESS_TOKEN, ""));
        assertEquals("Nguyễn Văn An", User.getUser(context).getFullName());
    }

    @Test
    public void splashOpensSignInWithoutAccountWithAWrongPasswordOrWithoutUser() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With no stored account nothing has started after 2900 ms and sign-in has started by 3000
        // ms, which pins the splash delay between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(SignInActivity.class.getName(), startedClass(nextStarted(splash)));

        SharedPreference.set(context, Common.Keys.EMAIL, EMAIL);
        // A password no longer valid on the server makes the stored one fail: the splash goes to
        // sign-in and saves no token.
        SharedPreference.set(context, Common.Keys.PASSWORD, "changed-elsewhere");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(SignInActivity.class.getName(), startedClass(waitForStarted(splash)));
        assertEquals("", SharedPreference.get(context, Common.Keys.APP_ACCESS_TOKEN, ""));

        // A server whose answer has a token but no user: the splash still moves on to sign-in.
        HttpServer noUser = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        noUser.createContext("/", exchange -> {
            byte[] body = "{\"id_token\":\"t\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        noUser.start();
        // Pointing Common.domain_live at this server sends the app's requests there, and a token
        // without a user must still end at sign-in.
        Common.domain_live = "http://127.0.0.1:" + noUser.getAddress().getPort();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(SignInActivity.class.getName(), startedClass(waitForStarted(splash)));
        // stop(0) stops the server without waiting for open exchanges.
        noUser.stop(0);
    }

    @Test
    public void signInStoresTokenAndUserAndOpensHome() {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.edt_email, EMAIL);
        type(signIn, R.id.edt_password, PASSWORD);
        signIn.findViewById(R.id.btn_sign_in).performClick();
        // A correct sign-in opens home, saves the token, keeps the password for the next splash
        // and stores the user with its phone.
        assertEquals(MainActivity.class.getName(), startedClass(waitForStarted(signIn)));
        assertNotEquals("", SharedPreference.get(context, Common.Keys.APP_ACCESS_TOKEN, ""));
        assertEquals(PASSWORD, SharedPreference.get(context, Common.Keys.PASSWORD, ""));
        assertEquals("0912345678", User.getUser(context).getPhone());
    }

    @Test
    public void signInWithDoneOnKeyboard() {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(signIn, R.id.edt_email, EMAIL);
        type(signIn, R.id.edt_password, PASSWORD);
        ((CustomMaterialTextView) signIn.findViewById(R.id.edt_password)).editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(MainActivity.class.getName(), startedClass(waitForStarted(signIn)));
    }

    @Test
    public void signInRefusesWrongPasswordAndEmptyFields() {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Checks run in order: an empty email is reported before an empty password, and each
        // dialog is closed with pressOk before the next try.
        signIn.findViewById(R.id.btn_sign_in).performClick();
        assertTrue(waitForDialog().contains("Email chưa được nhập!"));
        pressOk();
        type(signIn, R.id.edt_email, EMAIL);
        signIn.findViewById(R.id.btn_sign_in).performClick();
        assertTrue(waitForDialog().contains("Mật khẩu chưa được nhập!"));
        pressOk();
        type(signIn, R.id.edt_password, "wrong");
        signIn.findViewById(R.id.btn_sign_in).performClick();
        // This message follows a server call, so it is polled; afterwards no screen has started
        // and no token is saved.
        waitFor(() -> waitForDialog().contains("Email hoặc mật khẩu không đúng!"));
        assertNull(nextStarted(signIn));
        assertEquals("", SharedPreference.get(context, Common.Keys.APP_ACCESS_TOKEN, ""));
    }

    @Test
    public void forgotPasswordResetsAndMailsTheAccount() {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.tv_btn_forgot_password).performClick();
        Intent intent = waitForStarted(signIn);
        assertEquals(ForgotPasswordActivity.class.getName(), startedClass(intent));
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        type(forgot, R.id.edt_email, EMAIL);
        forgot.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> waitForDialog().contains("Vui lòng check mail"));
        // The server must have mailed the account and replaced its password, so the old password
        // is no longer current.
        assertEquals(EMAIL, server.mails().get(0).to());
        assertNotEquals(PASSWORD, server.account(EMAIL).get("password").getAsString());
        pressOk();
        // Closing the dialog returns to sign-in and finishes the forgot-password screen.
        assertEquals(SignInActivity.class.getName(), startedClass(nextStarted(forgot)));
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgotPasswordShowsServerMessageForUnknownEmailAndGoesBack() {
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.edt_email, "nobody@reseller.test");
        forgot.findViewById(R.id.btn_confirm).performClick();
        // An unknown email shows the server's own message and sends no mail.
        waitFor(() -> waitForDialog().contains("Email không tồn tại trong hệ thống!"));
        assertTrue(server.mails().isEmpty());
        pressOk();
        // The back button also leads to sign-in.
        forgot.findViewById(R.id.btn_back).performClick();
        assertEquals(SignInActivity.class.getName(), startedClass(nextStarted(forgot)));
    }

    @Test
    public void expiredSessionSignsOut() {
        signIn();
        // The stored token is replaced and Network.setAccessToken is called afterwards, so home's
        // requests go out with the expired value.
        SharedPreference.set(context, Common.Keys.APP_ACCESS_TOKEN, "expired");
        Network.setAccessToken(context);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> waitForDialog().contains("Phiên đăng nhập đã hết hạn!"));
        pressOk();
        Intent intent = nextStarted(home);
        assertEquals(SignInActivity.class.getName(), startedClass(intent));
        // Signing out also wipes the saved password, so the splash cannot sign back in by itself.
        assertEquals("", SharedPreference.get(context, Common.Keys.PASSWORD, ""));
        assertTrue(home.isFinishing());
    }

    @Test
    public void serverErrorShowsGenericMessage() {
        signIn();
        // The receipt id is set in CacheData before the details screen is built; for receipt 6 its
        // request must fail and show the generic error_expected text.
        CacheData.getInstant().setArReceiptId("6");
        Robolectric.buildActivity(TransferReceiptDetailsActivity.class).setup();
        waitFor(() -> waitForDialog().contains(context.getString(R.string.error_expected)));
    }
}
