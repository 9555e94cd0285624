/*
 * Robolectric tests of the home screen, each signed in through signIn against the test server held
 * in server. The first test checks the totals against contracts read back from the server and the
 * FCM topics left subscribed. It then checks a reload on resume after a contract is posted
 * straight to the API. The second taps each shortcut and navigation view through tap, which drains
 * earlier intents, clicks, idles the main looper and requires exactly one new intent. The third
 * opens the trial link dialog and checks that its copy button puts the link on the clipboard.
 */
package com.norsano.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.reseller.activity.CreateContractActivity;
import com.norsano.reseller.activity.ListContractActivity;
import com.norsano.reseller.activity.ListNotificationActivity;
import com.norsano.reseller.activity.ListTransferReceiptActivity;
import com.norsano.reseller.activity.MainActivity;
import com.norsano.reseller.activity.MoreActivity;
import com.norsano.reseller.activity.ProfileDetailsActivity;
import com.norsano.reseller.common.Common;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Home, its shortcuts and navigation, and the trial link. */
public class HomeTest extends StandInTest {

    @Test
    public void homeShowsTheStandInTotalsAndReloadsOnResume() throws Exception {
        signIn();
        // Subscribing to the dev topics first lets the asserts below show that opening home drops
        // them and subscribes to the live topics instead.
        FirebaseMessaging.getInstance().subscribeToTopic("reseller_android_dev");
        FirebaseMessaging.getInstance().subscribeToTopic("reseller_all_dev");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        TextView income = home.get().findViewById(R.id.tv_income), all = home.get().findViewById(R.id.tv_contract_all),
                success = home.get().findViewById(R.id.tv_contract_success);
        int count = 0, successful = 0;
        long amount = 0;
        // Reads contracts 1, 2, 3 and on from the server until one is null, so count ends as the
        // number of contracts. For example, SUCCESS 500, DRAFT, SUCCESS 300 give count 3,
        // successful 2 and amount 800.
        for (JsonObject c; (c = server.contract(count + 1)) != null; count++) {
            JsonObject k = c.getAsJsonObject("contract");
            if (k.get("status").getAsString().equals("SUCCESS")) {
                successful++;
                amount += k.get("amount").getAsLong();
            }
        }
        // The income text is the SUCCESS-only sum in UtilLibs currency format followed by the đ
        // suffix, so the screen must also leave other statuses out of the sum.
        String expectedAll = String.valueOf(count), expectedIncome = UtilLibs.formatCurrency(String.valueOf(amount)) + "đ";
        // Polled through waitFor, so the totals may be filled in after setup() returns.
        waitFor(() -> expectedAll.equals(all.getText().toString()) && expectedIncome.equals(income.getText().toString()));
        assertEquals("Nguyễn Văn An", StartApp.text(home.get(), R.id.tv_full_name).toString());
        assertEquals(String.valueOf(successful), success.getText().toString());
        assertTrue(FirebaseMessaging.getInstance().getTopics().containsAll(java.util.List.of("reseller_android_live", "reseller_all_live")));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("reseller_android_dev"));
        assertFalse(FirebaseMessaging.getInstance().getTopics().contains("reseller_all_dev"));

        // A contract created elsewhere shows after the screen comes back.
        String body = "{\"package_id\":\"101\",\"package_time\":6,\"website\":\"moi.test\",\"customer\":{\"name\":\"Khách mới\"}}";
        // Posts a draft contract straight to the API with the token that sign-in saved, bypassing
        // the app, so only a reload can make it appear on screen.
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "/api/reseller/contracts?type=DRAFT")
                .header("Authorization", "Bearer " + SharedPreference.get(context, Common.Keys.APP_ACCESS_TOKEN, ""))
                .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute()) {
            assertEquals(201, r.code());
        }
        String more = String.valueOf(count + 1);
        // Pausing and resuming the same activity must refetch the totals, raising the shown count
        // to count + 1.
        home.pause().resume();
        waitFor(() -> all.getText().toString().equals(more));
    }

    @Test
    public void shortcutsAndNavigationOpenTheirScreens() {
        signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each assertOpens taps one view and requires that it started exactly one intent aimed at
        // that activity.
        assertOpens(home, R.id.nav_contract, ListContractActivity.class);
        assertOpens(home, R.id.nav_transfer_receipt, ListTransferReceiptActivity.class);
        assertOpens(home, R.id.nav_more, MoreActivity.class);
        assertOpens(home, R.id.fr_btn_notification, ListNotificationActivity.class);
        assertOpens(home, R.id.btn_create_contract, CreateContractActivity.class);
        assertOpens(home, R.id.ln_profile, ProfileDetailsActivity.class);
        // Policy and guide open an ACTION_VIEW intent on an https address rather than an app
        // screen.
        Intent policy = tap(home, R.id.fr_btn_policy), guide = tap(home, R.id.fr_btn_guide);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString().startsWith("https://"));
        assertEquals(Intent.ACTION_VIEW, guide.getAction());
        assertTrue(guide.getDataString().startsWith("https://"));
        Intent all = tap(home, R.id.ln_view_contract_all);
        assertEquals(ListContractActivity.class.getName(), all.getComponent().getClassName());
        // The all-contracts shortcut sends no current_pos extra, unlike the success shortcut
        // checked below.
        assertFalse(all.hasExtra("current_pos"));
        // The toolbar menu item starts the notification list, and the second nextStarted being
        // null proves it started only one activity.
        shadowOf(home).clickMenuItem(R.id.action_notification);
        assertEquals(ListNotificationActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertNull(nextStarted(home));

        // The successful-contracts shortcut opens the list on its SUCCESS tab.
        Intent successful = tap(home, R.id.ln_view_contract_success);
        // current_pos 4 is a tab index: building the list with this very intent must select tab 4,
        // whose title is the success tab text.
        assertEquals(4, successful.getIntExtra("current_pos", -1));
        TabLayout tabs = Robolectric.buildActivity(ListContractActivity.class, successful).setup().get().findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getSelectedTabPosition());
        assertEquals("Thành công", tabs.getTabAt(4).getText().toString());
    }

    private static void assertOpens(MainActivity home, int id, Class<?> screen) {
        assertEquals(screen.getName(), tap(home, id).getComponent().getClassName());
    }

    /** Taps the view (a bottom-navigation item included) and gives the one intent it started. */
    private static Intent tap(MainActivity home, int id) {
        while (nextStarted(home) != null) ;
        // Earlier intents were drained just above, so the intent read after the click belongs to
        // this tap alone.
        home.findViewById(id).performClick();
        // Gives the click 300 ms of main-looper time so that any handler it posts with a delay up
        // to that long has run before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent started = nextStarted(home);
        // A second intent would mean the view started more than one screen.
        assertNull(nextStarted(home));
        return started;
    }

    @Test
    public void trialLinkIsShownAndCopied() {
        signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_create_trial_link).performClick();
        // A one-element array, because the lambda can only assign through an effectively final
        // reference; it keeps the last dialog text seen.
        String[] dialog = new String[1];
        // Any dialog text not starting with Link is polled past until the link dialog shows.
        waitFor(() -> (dialog[0] = waitForDialog()).startsWith("Link"));
        String shown = dialog[0];
        // One tap must create exactly one tracking link on the server.
        assertEquals(1, server.trackingLinkCount());
        // The message is a label, a newline, then the server's trial URL ending in ref=agent01-1;
        // shown is passed as the failure message to make a mismatch readable.
        assertTrue(shown, shown.startsWith("Link dùng thử:\n" + server.baseUrl() + "/trial?ref=agent01-1"));
        // Everything after the first newline is the URL alone, which is what the copy must
        // produce.
        String link = shown.substring(shown.indexOf('\n') + 1);
        AlertDialog linkDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sao chép", linkDialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Clicking the copy button and idling lets its handler write the clipboard before it is
        // read.
        linkDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
