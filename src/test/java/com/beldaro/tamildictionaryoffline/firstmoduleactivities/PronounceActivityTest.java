/*
 * Checks the pronounce screen: reaching it from the drawer, speaking typed text, and how the input
 * swaps the speak button with its placeholder. Speech is read back through Robolectric's
 * TextToSpeech shadow, which records the last text handed to it. The second test builds the
 * activity without an intent, so it does not depend on the drawer.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.EditText;

import com.beldaro.tamildictionaryoffline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Pronounce: opened from the drawer, typed text is handed to TextToSpeech.
 */
@RunWith(RobolectricTestRunner.class)
public class PronounceActivityTest {

    @Test
    public void drawerPronounceSpeaksTypedText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Unlike the drawer test's choose helper, this neither opens the drawer nor drains the
        // looper; the started intent is read straight away.
        nav.getMenu().performIdentifierAction(R.id.nav_pronounce, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PronounceActivity.class.getName(), next.getComponent().getClassName());

        PronounceActivity activity = Robolectric.buildActivity(PronounceActivity.class, next).setup().get();
        ((EditText) activity.findViewById(R.id.textToPronounce)).setText("good morning");
        // Clicking the speak view sends the field's current text; the shadow of the most recent
        // TextToSpeech instance keeps it.
        activity.findViewById(R.id.three).performClick();
        assertEquals("good morning", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void typingSwapsPlaceholderAndSpeakButtonAndBackCloses() {
        PronounceActivity activity = Robolectric.buildActivity(PronounceActivity.class).setup().get();
        View speak = activity.findViewById(R.id.three);
        View placeholder = activity.findViewById(R.id.four);
        EditText input = activity.findViewById(R.id.textToPronounce);
        assertEquals(View.GONE, speak.getVisibility());
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        // A single space already counts as input, so the swap is decided on non-empty text, not on
        // trimmed text.
        input.setText(" ");
        assertEquals(View.VISIBLE, speak.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());

        // Clearing the field brings back the starting state, so the toggle runs both ways on each
        // text change.
        input.setText("");
        assertEquals(View.GONE, speak.getVisibility());
        assertEquals(View.VISIBLE, placeholder.getVisibility());

        // The back image finishes the screen instead of starting another one.
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
