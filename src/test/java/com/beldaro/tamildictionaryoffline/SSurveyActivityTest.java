/*
 * Drives the satisfaction survey screen against the local server from ServerRule, which logs each
 * request as one line of server.log. A chosen rating must reach the server with the device id, and
 * the screen must thank the user and close. Pressing send with no rating, or with no network, must
 * leave the screen open and the log file uncreated.
 */
package com.beldaro.tamildictionaryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;


/**
 * Satisfaction survey: the rating reaches the dictionary server; no choice or no network
 * sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SSurveyActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void surveyArrivesAndScreenThanksAndCloses() throws Exception {
        SSurveyActivity survey = Robolectric.setupActivity(SSurveyActivity.class);
        // Fixes ANDROID_ID before send is pressed, so the DEVICE_ID in the request is known.
        Settings.Secure.putString(survey.getContentResolver(), Settings.Secure.ANDROID_ID, "device42");
        ((RadioButton) survey.findViewById(R.id.seven)).performClick();
        survey.findViewById(R.id.imgSend).performClick();
        // Up to 50 polls of 100 ms, idling the main looper so the reply posted from the send can
        // finish the screen.
        for (int i = 0; i < 50 && !survey.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(survey.isFinishing());
        assertEquals("Thanks for your response", ShadowToast.getTextOfLatestToast());
        List<String> lines = Files.readAllLines(server.log.toPath(), StandardCharsets.UTF_8);
        assertEquals(1, lines.size());
        // Exactly one request: button seven is sent as RATING=7, and TIMESTAMP only has to be
        // digits.
        assertTrue(lines.get(0), lines.get(0).matches(
                "DICTIONARY/ssurvey\\.php\\?TIMESTAMP=\\d+&RATING=7&DEVICE_ID=device42&APP_ID=1"));
    }

    @Test
    public void noChoiceOrNoNetworkSendsNothing() throws Exception {
        SSurveyActivity survey = Robolectric.setupActivity(SSurveyActivity.class);
        survey.findViewById(R.id.imgSend).performClick();
        assertEquals("Check at least one number", ShadowToast.getTextOfLatestToast());

        // The tenth button has no id of its own and counts as 10.
        RadioGroup group = survey.findViewById(R.id.radio_group_ss);
        group.getChildAt(9).performClick();
        assertEquals(10, survey.getRating());

        ConnectivityManager cm = (ConnectivityManager) survey.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        survey.findViewById(R.id.imgSend).performClick();
        assertEquals("Please connect to internet to submit survey!", ShadowToast.getTextOfLatestToast());
        // Gives any background send time to reach the server before checking that nothing arrived.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(survey.isFinishing());
        assertFalse(server.log.exists());
    }
}
