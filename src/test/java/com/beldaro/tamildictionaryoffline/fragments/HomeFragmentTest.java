/*
 * Covers the home tab of the main screen: the word of the day and its meaning, text-to-speech, the
 * share chooser, the quiz entry and the rating dialog. Started activities are read back in order
 * from the activity's shadow, one getNextStartedActivity per action. rate opens the dialog through
 * nav_rateus and sets the stars on its RatingBar. The positive button's label and its target then
 * follow the star count.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import static com.beldaro.tamildictionaryoffline.MainScreen.idle;
import static com.beldaro.tamildictionaryoffline.MainScreen.start;
import static com.beldaro.tamildictionaryoffline.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.RPFActivity;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.MainActivity;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.QuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * The home tab: word of the day, speech, share, rating and the last-seven-days quiz.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeShowsSpeaksAndSharesTheWordOfDayAndOpensTheQuiz() throws Exception {
        MainActivity main = start();
        assertEquals("Happy", text(main.findViewById(R.id.wod)));
        // The meaning shown must equal the MeanHindi extra of the intent the activity was started
        // with.
        assertEquals(main.getIntent().getStringExtra("MeanHindi"), text(main.findViewById(R.id.wodMean)));

        main.findViewById(R.id.sound).performClick();
        // The last TextToSpeech instance created records the text it spoke.
        assertEquals("Happy", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        main.findViewById(R.id.nav_shareapp).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped inside the chooser under EXTRA_INTENT, and its text must end
        // with the store details query for this package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + main.getPackageName()));

        main.findViewById(R.id.last_seven_day).performClick();
        Intent quiz = shadowOf(main).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("last_seven_days", quiz.getStringExtra("lastSeven"));
    }

    /**
     * Idles the looper after the click so the dialog is showing before ShadowDialog returns it as
     * the latest. The rating is set in code, which still fires the bar's change listener that
     * updates the buttons.
     */
    private static Dialog rate(MainActivity main, float stars) {
        main.findViewById(R.id.nav_rateus).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        return dialog;
    }

    @Test
    public void moreThanThreeStarsOpenTheStoreOtherwiseFeedback() throws Exception {
        MainActivity main = start();
        Dialog dialog = rate(main, 4);
        // Four stars label the positive button with sure. Clicking it opens the Play Store details
        // page for this package and dismisses the dialog.
        assertEquals(main.getString(R.string.sure), text(dialog.findViewById(R.id.positiveButton)));
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());

        // Reopened, the dialog starts from no stars.
        dialog = rate(main, 0);
        // Zero stars keep rate_status hidden. Three stars, which is not above three, turn the
        // positive button into feedback, and that button opens RPFActivity with ACTIVITY_RPF set
        // to FEEDBACK.
        assertEquals(View.GONE, dialog.findViewById(R.id.rate_status).getVisibility());
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(3);
        assertEquals(main.getString(R.string.feedback), text(dialog.findViewById(R.id.positiveButton)));
        dialog.findViewById(R.id.positiveButton).performClick();
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(RPFActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("FEEDBACK", feedback.getStringExtra("ACTIVITY_RPF"));

        // Not now only closes it.
        dialog = rate(main, 5);
        dialog.findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        // An empty queue proves the negative button started nothing, because every earlier start
        // was already taken by getNextStartedActivity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
