/*
 * Robolectric tests of push handling. message builds a service intent with title and body under
 * the FCM notification keys and a contract action in the data keys; starting
 * MyFirebaseMessagingService with it plays the part of a received push. The first test checks what
 * the service saves in preferences, the broadcast it sends and the notification it posts. It then
 * replays the notification's tap intent into NotificationCheckActivity and expects the details of
 * contract 12. The other tests check that a blank push leaves no trace, and how the check screen
 * routes a receipt action, an unknown action and no extras.
 */
package com.norsano.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.nmd.utility.SharedPreference;
import com.norsano.reseller.activity.ContractDetailsActivity;
import com.norsano.reseller.activity.NotificationCheckActivity;
import com.norsano.reseller.activity.SignInActivity;
import com.norsano.reseller.common.CacheData;
import com.norsano.reseller.common.Common;
import com.norsano.reseller.service.MyFirebaseMessagingService;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A push message through MyFirebaseMessagingService, and the tap on its notification. */
public class PushTest extends StandInTest {

    /**
     * action_data carries the contract id that the tap later places in CacheData.
     */
    private Intent message(String title, String body) {
        return new Intent(context, MyFirebaseMessagingService.class)
                .putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body)
                .putExtra("action", "RESELLER_CONTRACT_ID").putExtra("action_data", "12");
    }

    @Test
    public void pushIsStoredBroadcastAndItsNotificationOpensTheContract() throws Exception {
        signIn();
        // Clears the activities started during sign-in, so the next one found comes from the
        // notification tap.
        shadowOf((Application) context).clearNextStartedActivities();
        Robolectric.buildService(MyFirebaseMessagingService.class, message("Hợp đồng đã được duyệt", "Hợp đồng 12 đã được duyệt."))
                .create().startCommand(0, 1);

        // The stored JSON keeps the push's extras, the title under its gcm key included.
        JSONObject stored = new JSONObject(SharedPreference.get(context, Common.Keys.PUSH_DATA_STORED, ""));
        assertEquals("RESELLER_CONTRACT_ID", stored.getString("action"));
        assertEquals("12", stored.getString("action_data"));
        assertEquals("Hợp đồng đã được duyệt", stored.getString("gcm.notification.title"));
        // NOTIFICATION_RECEIVED serves both as a preference set to YES and, through its toString,
        // as the action of a broadcast.
        assertEquals("YES", SharedPreference.get(context, Common.Keys.NOTIFICATION_RECEIVED, ""));
        assertTrue(broadcasts().contains(Common.Keys.NOTIFICATION_RECEIVED.toString()));
        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Hợp đồng đã được duyệt", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hợp đồng 12 đã được duyệt.", shown.get(0).extras.getString(Notification.EXTRA_TEXT));

        // The tap opens NotificationCheckActivity with the push data, which opens that contract.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationCheckActivity.class.getName(), tap.getComponent().getClassName());
        Activity check = Robolectric.buildActivity(NotificationCheckActivity.class, tap).setup().get();
        assertEquals(ContractDetailsActivity.class.getName(), waitForStarted(check).getComponent().getClassName());
        assertEquals("12", CacheData.getInstant().getContractId());
        // The default x proves the stored push was reset to an empty string after use rather than
        // never written.
        assertEquals("", SharedPreference.get(context, Common.Keys.PUSH_DATA_STORED, "x"));
        assertTrue(check.isFinishing());
    }

    @Test
    public void blankPushIsDropped() {
        // A title of a single space and an empty body must lead to nothing stored, no broadcast
        // and no notification.
        Robolectric.buildService(MyFirebaseMessagingService.class, message(" ", "")).create().startCommand(0, 1);
        assertEquals("", SharedPreference.get(context, Common.Keys.PUSH_DATA_STORED, ""));
        assertEquals(0, broadcasts().size());
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void notificationTapWithReceiptActionOtherActionOrNoPayload() {
        signIn();
        shadowOf((Application) context).clearNextStartedActivities();
        // RESELLER_CONTRACT_RECEIPT_ID also leads to contract details, with action_data 7 taken as
        // the contract id.
        Intent receipt = new Intent(context, NotificationCheckActivity.class)
                .putExtra("action", "RESELLER_CONTRACT_RECEIPT_ID").putExtra("action_data", "7");
        Activity check = Robolectric.buildActivity(NotificationCheckActivity.class, receipt).setup().get();
        assertEquals(ContractDetailsActivity.class.getName(), waitForStarted(check).getComponent().getClassName());
        assertEquals("7", CacheData.getInstant().getContractId());

        // An unrecognised action falls back to sign-in and the check screen finishes.
        Intent other = new Intent(context, NotificationCheckActivity.class).putExtra("action", "OTHER").putExtra("action_data", "7");
        Activity unknown = Robolectric.buildActivity(NotificationCheckActivity.class, other).setup().get();
        assertEquals(SignInActivity.class.getName(), waitForStarted(unknown).getComponent().getClassName());
        assertTrue(unknown.isFinishing());

        // With no extras at all, the check screen behaves as for an unknown action.
        Activity empty = Robolectric.buildActivity(NotificationCheckActivity.class).setup().get();
        assertEquals(SignInActivity.class.getName(), waitForStarted(empty).getComponent().getClassName());
        assertTrue(empty.isFinishing());
    }

    private List<String> broadcasts() {
        // Lists the action of each broadcast sent so far, in order.
        return shadowOf((Application) context).getBroadcastIntents().stream().map(Intent::getAction).toList();
    }
}
