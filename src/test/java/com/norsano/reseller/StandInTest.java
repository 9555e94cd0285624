package com.norsano.reseller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.nmd.utility.SharedPreference;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.service.Network;
import com.norsano.stub.ResellerApiServer;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the stand-in reseller API for each test and points the app at it, as the start command does; helpers
 * to wait for its answers on the main looper and to read what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    public static final String EMAIL = "agent@reseller.test", PASSWORD = "secret123";
    protected ResellerApiServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = ResellerApiServer.start(Integer.getInteger("reseller.port", 0));
        Common.domain_live = server.baseUrl();
        Network.BaseUrl = server.baseUrl();
        Network.retrofit = null;
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        // Runs what the app posted last, such as ButterKnife re-enabling clicks after a debounced tap.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Points the app at a closed port, so its requests fail as they do with no network. */
    protected static void offline() {
        Network.BaseUrl = "http://127.0.0.1:1";
        Network.retrofit = null;
    }

    /** Points the app back at the stand-in. */
    protected void online() {
        Network.BaseUrl = server.baseUrl();
        Network.retrofit = null;
    }

    /** The stand-in's own contract records by id, for changes it has no call for; use them while holding server. */
    @SuppressWarnings("unchecked")
    protected Map<Long, JsonObject> storedContracts() throws Exception {
        Field state = ResellerApiServer.class.getDeclaredField("state");
        state.setAccessible(true);
        Field contracts = state.getType().getDeclaredField("contracts");
        contracts.setAccessible(true);
        return (Map<Long, JsonObject>) contracts.get(state.get(server));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the seeded account in through SignInActivity, leaving its token and user stored. */
    protected void signIn() {
        SharedPreference.set(context, Common.Keys.EMAIL, EMAIL);
        SharedPreference.set(context, Common.Keys.PASSWORD, PASSWORD);
        Activity signIn = Robolectric.buildActivity(com.norsano.reseller.activity.SignInActivity.class).setup().get();
        waitFor(() -> !SharedPreference.get(context, Common.Keys.APP_ACCESS_TOKEN, "").isEmpty());
        signIn.finish();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for an activity to start another one and gives its intent. */
    protected static Intent waitForStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(activity)) != null);
        return started[0];
    }

    /** Waits for a dialog to show and gives its title and message joined by a newline. */
    protected static String waitForDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        TextView message = dialog.findViewById(android.R.id.message);
        return (title == null ? "" : title.getText()) + "\n" + (message == null ? "" : message.getText());
    }

    /** Presses OK (the positive button) on the dialog that shows. */
    protected static void pressOk() {
        waitForDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
