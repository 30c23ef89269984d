// Stand-in for Firebase Instance ID's FirebaseInstanceIdService (firebase-iid, not served by any
// registry here). A plain Service; onTokenRefresh only logs unless a subclass overrides it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
        Log.d("FirebaseInstanceIdService", "token refreshed");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
