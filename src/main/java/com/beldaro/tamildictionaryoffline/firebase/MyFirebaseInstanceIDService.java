/*
 * On each token refresh, fetches the current Firebase instance ID token, logs it under the
 * MyFirebaseIIDService tag and hands it to sendRegistrationToServer.
 */
package com.beldaro.tamildictionaryoffline.firebase;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    // The refreshed token is not sent anywhere yet.
    private void sendRegistrationToServer(String token) {
    }

    @Override
    public void onTokenRefresh() {

        // Get updated InstanceID token.
        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // getToken can return null before a token has been created; string concatenation then logs
        // the text null.
        Log.d("MyFirebaseIIDService", "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }
}
