// Stand-in for com.google.firebase.messaging.FirebaseMessagingService. The real service needs the
// maker's Firebase project and Google's push service, so this plain stand-in is an ordinary Service:
// each start intent (its extras being the push data) goes to handleIntent, and onNewToken is called
// by whoever has a new token (a test).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /**
     * Does nothing here; MyFirebaseMessagingService overrides it to read the extras.
     */
    public void handleIntent(Intent intent) {
    }

    public void onNewToken(String token) {
    }

    /**
     * Hands the intent to handleIntent on the calling (main) thread, then stops this start.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) handleIntent(intent);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
