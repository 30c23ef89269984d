// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging, not served by
// any registry here). A plain Service; onMessageReceived only logs unless a subclass overrides it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("FirebaseMessagingService", "message from " + remoteMessage.getFrom());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
