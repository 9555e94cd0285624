/*
 * Turns each incoming push message into a system notification and records it for the rest of the
 * app. handleIntent flattens the delivered Intent's extras into a JSONObject and drops messages
 * with neither title nor body. createNotification then broadcasts an alert, saves the payload and
 * posts a notification that opens NotificationCheckActivity with the same JSON. onNewToken stores
 * each refreshed messaging token.
 */
package com.norsano.reseller.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.SharedPreference;
import com.norsano.reseller.R;
import com.norsano.reseller.activity.NotificationCheckActivity;
import com.norsano.reseller.common.Common;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String NOTIFICATION_CHANNEL_ID = "10689";
    /**
     * Set at the start of every handleIntent call, and createNotification depends on it.
     * createNotification must therefore not run before handleIntent has.
     */
    private Context mContext;

    @Override
    public void handleIntent(Intent intent) {
        mContext = this;
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            JSONObject jo = new JSONObject();
            for (String key : bundle.keySet()) {
                JsonUtils.putObject(jo, key, getStringFromBundle(bundle, key));
            }
            DebugLog.loge(jo);

            String title = JsonUtils.getStringInJsonObj(jo, "gcm.notification.title");
            String body = JsonUtils.getStringInJsonObj(jo, "gcm.notification.body");

            // When both are blank, for instance a push carrying only data keys, no notification is
            // shown and nothing is saved.
            if (title.trim().isEmpty() && body.trim().isEmpty()) {
                return;
            }
            createNotification(title, body, jo);
        }
    }

    void createNotification(String title, String body, JSONObject jo) {
        // The broadcast action is the string form of the NOTIFICATION_RECEIVED key. The same key
        // also stores a YES flag for screens that read it later.
        Intent intent = new Intent(Common.Keys.NOTIFICATION_RECEIVED.toString());
        mContext.sendBroadcast(intent);

        SharedPreference.set(mContext, Common.Keys.NOTIFICATION_RECEIVED, "YES");
        SharedPreference.set(mContext, Common.Keys.PUSH_DATA_STORED, jo.toString());

        DebugLog.loge("pushdata:\n" + jo.toString());

        Intent activityIntent = new Intent(mContext, NotificationCheckActivity.class);
        activityIntent.putExtra(Common.Keys.PUSH_DATA_KEY.toString(), jo.toString());
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(mContext);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher_foreground);
        builder.setContentTitle(title).setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android 8.0 and later a notification needs a channel. Re-creating an existing channel
        // id keeps its current settings, so the lights and vibration set here take effect only
        // when the channel is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, mContext.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            builder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The id is whole seconds since the epoch, so two pushes in the same second share an id
        // and the second replaces the first. For example, 5,100 ms and 5,900 ms both give id 5.
        notificationManager.notify((int) (System.currentTimeMillis() / 1000), builder.build());
    }

    @Override
    public void onNewToken(String token) {
        DebugLog.loge(token);
        SharedPreference.set(Common.Keys.FCM_TOKEN, token);
    }

    /**
     * Returns an empty string when the key is missing or reading it throws. A key present with a
     * null value becomes the text "null" through String.valueOf.
     */
    String getStringFromBundle(Bundle bundle, String key) {
        if (bundle.containsKey(key)) {
            try {
                return String.valueOf(bundle.get(key));
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        return "";
    }
}
