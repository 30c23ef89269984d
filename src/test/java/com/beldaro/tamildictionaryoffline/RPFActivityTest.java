/*
 * Drives the report-a-problem screen through its own widgets against the local server from
 * ServerRule, which writes each request it receives as one line of server.log. A valid report is
 * checked twice: the screen must finish, and the logged request must carry the expected type code,
 * contact field and text. Invalid reports are checked by the toast or field error they raise, and
 * by the log file never being created.
 */
package com.beldaro.tamildictionaryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;


/**
 * Report a problem: the report reaches the dictionary server by phone and by email, and
 * invalid input is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RPFActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    static RPFActivity open() {
        // As the drawer's "report a problem" item opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RPFActivity.class);
        intent.putExtra("ACTIVITY_RPF", "RPFActivity");
        return Robolectric.buildActivity(RPFActivity.class, intent).setup().get();
    }

    /**
     * type and contact are radio button ids, and 0 leaves that group untouched; the phone button
     * routes the value to the mobile field and any other contact button to the email field. Send
     * is pressed last, so every call submits.
     */
    static void fill(RPFActivity rpf, int type, int contact, String value, String content) {
        if (type != 0) {
            ((RadioButton) rpf.findViewById(type)).performClick();
        }
        if (contact != 0) {
            ((RadioButton) rpf.findViewById(contact)).performClick();
            ((EditText) rpf.findViewById(contact == R.id.phNo ? R.id.mo_number : R.id.email_text)).setText(value);
        }
        ((EditText) rpf.findViewById(R.id.content)).setText(content);
        rpf.findViewById(R.id.imgSend).performClick();
    }

    /**
     * Polls up to 50 times at 100 ms, about 5 s, idling the main looper each time so results
     * posted back from the send can run and finish the screen.
     */
    static void awaitFinish(RPFActivity rpf) throws InterruptedException {
        for (int i = 0; i < 50 && !rpf.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void reportsArriveByPhoneAndByEmail() throws Exception {
        RPFActivity rpf = open();
        fill(rpf, R.id.bug, R.id.phNo, "9876543210", "The search box loses the typed word");
        awaitFinish(rpf);
        assertTrue(rpf.isFinishing());
        assertEquals("Problem reported , we will take action on it", ShadowToast.getTextOfLatestToast());

        rpf = open();
        fill(rpf, R.id.feature, R.id.email, "user@mail.example.com", "Please add more example sentences");
        awaitFinish(rpf);
        assertTrue(rpf.isFinishing());

        // One line per report, in send order: the bug report by phone first, then the feature
        // request by email.
        List<String> lines = Files.readAllLines(server.log.toPath(), StandardCharsets.UTF_8);
        assertEquals(2, lines.size());
        // The bug option is sent as TYPE=3 and the feature option as TYPE=1; the phone goes as MNO
        // before DESCRIPTION, while EMAIL comes after it, and TIMESTAMP only has to be digits.
        assertTrue(lines.get(0), lines.get(0).matches("DICTIONARY/rpf\\.php\\?TYPE=3&MNO=9876543210"
                + "&DESCRIPTION=The search box loses the typed word&TIMESTAMP=\\d+&APP_ID=1"));
        assertTrue(lines.get(1), lines.get(1).matches("DICTIONARY/rpf\\.php\\?TYPE=1"
                + "&DESCRIPTION=Please add more example sentences&EMAIL=user@mail\\.example\\.com&TIMESTAMP=\\d+&APP_ID=1"));
    }

    @Test
    public void invalidReportsAreRefusedAndNothingIsSent() throws Exception {
        RPFActivity rpf = open();
        // With no type chosen the report is refused first; a type with no contact is refused next.
        fill(rpf, 0, 0, null, "The search box loses the typed word");
        assertEquals(rpf.getString(R.string.toast_type_check), ShadowToast.getTextOfLatestToast());
        fill(rpf, R.id.bug, 0, null, "The search box loses the typed word");
        assertEquals(rpf.getString(R.string.toast_emph_check), ShadowToast.getTextOfLatestToast());

        EditText mobile = rpf.findViewById(R.id.mo_number);
        // Nine digits, one short of the ten the mobile check asks for.
        fill(rpf, R.id.bug, R.id.phNo, "987654321", "The search box loses the typed word");
        assertEquals("Enter 10 digit valid mobile number", mobile.getError().toString());
        // Keys typed into the mobile field that are not digits don't enter it.
        mobile.setText("");
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("+98123-4567".toCharArray())) {
            mobile.dispatchKeyEvent(key);
        }
        // Only the nine digits of +98123-4567 remain, because the plus sign and the dash are
        // dropped.
        assertEquals("981234567", mobile.getText().toString());
        EditText content = rpf.findViewById(R.id.content);
        // Two words against a minimum of five, with a valid ten-digit number, so only the content
        // error can fire.
        fill(rpf, R.id.bug, R.id.phNo, "9876543210", "Too short");
        assertEquals("Enter minimum 5 words", content.getError().toString());

        EditText email = rpf.findViewById(R.id.email_text);
        for (String bad : new String[]{"user@mail", "user.mail.com", "user@mail.c"}) {
            // Cleared each round so the assertion sees the error set by this attempt, not one left
            // over from before.
            email.setError(null);
            fill(rpf, R.id.bug, R.id.email, bad, "The search box loses the typed word");
            assertEquals(bad, "Enter valid email id", String.valueOf(email.getError()));
        }
        content.setError(null);
        fill(rpf, R.id.bug, R.id.email, "user@mail.com", "Too short");
        assertEquals("Enter minimum 5 words", content.getError().toString());

        // Offline, a valid email report stays on the screen with a message.
        ConnectivityManager cm = (ConnectivityManager) rpf.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        fill(rpf, R.id.bug, R.id.email, "user@mail.com", "The search box loses the typed word");
        assertEquals("Please connect to internet to submit report a problem!", ShadowToast.getTextOfLatestToast());

        // Gives a background send time to run; the log file is still absent afterwards, so the
        // server got no request in this test.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(rpf.isFinishing());
        assertFalse(server.log.exists());
    }
}
