/*
 * Drives the main screen's navigation drawer under Robolectric and checks where each menu item
 * leads. The helper choose opens the drawer, fires one menu item by id and then calls the shared
 * idle helper, so every check reads the started intent or the shown dialog only after the item's
 * listener has run. Five items are matched to the screens they must start, then share and rate are
 * checked. The rate dialog is reused to show how the star count picks between the store page and
 * the feedback screen.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import static com.beldaro.tamildictionaryoffline.MainScreen.idle;
import static com.beldaro.tamildictionaryoffline.MainScreen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.widget.RatingBar;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.RPFActivity;
import com.beldaro.tamildictionaryoffline.SSurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The drawer menu: each item opens its screen or acts.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationItemListenerTest {

    /**
     * Opens the drawer with animation off so no transition is left pending, then performs the item
     * as a tap would, then calls idle before returning.
     */
    static void choose(MainActivity main, int item) {
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Flags 0 asks for no special handling, so the item's selection listener runs as it would
        // for a user tap.
        menu.performIdentifierAction(item, 0);
        idle();
    }

    @Test
    public void drawerItemsOpenTheirScreensShareAndRate() throws Exception {
        MainActivity main = start();
        // These are parallel arrays: items[i] must start screens[i], so a new drawer entry needs
        // its class added at the same index.
        int[] items = {R.id.nav_display_lan, R.id.nav_pronounce, R.id.nav_rpf, R.id.nav_ss, R.id.nav_setting};
        Class<?>[] screens = {ChangeLanguageActivity.class, PronounceActivity.class, RPFActivity.class,
                SSurveyActivity.class, SettingActivity.class};
        for (int i = 0; i < items.length; i++) {
            choose(main, items[i]);
            // getNextStartedActivity removes the oldest recorded intent, so each pass consumes
            // only the intent its own item started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each target is built with the exact intent it was given and run through create,
            // start and resume, so a screen that rejects its extras and finishes at once fails the
            // next assert.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            assertFalse(screen.isFinishing());
        }

        choose(main, R.id.nav_shareapp);
        // Sharing goes through a chooser: the outer intent is ACTION_CHOOSER and the intent
        // wrapped in EXTRA_INTENT is the ACTION_SEND.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        choose(main, R.id.nav_rateus);
        // Rate us starts no activity and shows a dialog instead; getLatestDialog returns the most
        // recently created one.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Opens a new rate dialog and sets the bar to the given stars without pressing anything, so
     * the caller chooses the button.
     */
    private static Dialog rate(MainActivity main, float stars) {
        choose(main, R.id.nav_rateus);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        return dialog;
    }

    @Test
    public void rateDialogSendsMoreThanThreeStarsToTheStoreOtherwiseToFeedback() throws Exception {
        MainActivity main = start();
        // Four stars is the lowest value above three, so the positive button opens the store page
        // for this package and closes the dialog.
        Dialog dialog = rate(main, 4);
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // Three stars is the highest value that is not above three, so the same button leads to
        // RPFActivity with ACTION_RPF set to FEEDBACK.
        rate(main, 3).findViewById(R.id.positiveButton).performClick();
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(RPFActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("FEEDBACK", feedback.getStringExtra("ACTIVITY_RPF"));
    }
}
