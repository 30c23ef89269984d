/*
 * Checks with Robolectric that the messaging service and the instance-ID service only write to the
 * log. Each test builds the service through its create() lifecycle and calls the callback
 * directly. It then compares every message logged under that service's tag, in order, with an
 * expected list.
 */
package com.beldaro.tamildictionaryoffline.firebase;

import static org.junit.Assert.assertEquals;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Push messages and token refresh are only logged.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Collects just the message text of every entry ShadowLog holds for the tag, in logging order,
     * so one assertEquals can check the whole sequence, including that nothing extra was logged.
     */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void receivedMessageIsLoggedWithItsSenderDataAndBody() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("sender-1", Collections.singletonMap("word", "cat"), "New words"));
        // A data-only message has no body, and an empty data map is not logged.
        service.onMessageReceived(new RemoteMessage("sender-2", Collections.<String, String>emptyMap(), null));
        // The order per message is sender, then data, then body. Nothing follows sender-2's From
        // line, so the list has four entries for two messages.
        assertEquals(Arrays.asList("From: sender-1", "Message data payload: {word=cat}",
                "Message Notification Body: New words", "From: sender-2"), logged("MyFirebaseMsgService"));
    }

    @Test
    public void refreshedTokenIsLogged() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // The expected text is built from FirebaseInstanceId's current token rather than a fixed
        // string, so the check holds whatever token the test environment returns, null included.
        assertEquals(Collections.singletonList("Refreshed token: " + FirebaseInstanceId.getInstance().getToken()),
                logged("MyFirebaseIIDService"));
    }
}
