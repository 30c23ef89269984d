/*
 * Runs the main screen under Robolectric, picks tabs by a tap or by moving the pager, and checks
 * that each tab saves its colour name under theme_color and paints the toolbar, status bar and
 * search bar. The shared helpers start, tab and idle come from MainScreen. assertColours reads the
 * saved preference and the three painted colours. primaryOf reads the colorPrimary that a newly
 * built screen resolves, which shows whether that screen took the saved choice when it was
 * created.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import static com.beldaro.tamildictionaryoffline.MainScreen.idle;
import static com.beldaro.tamildictionaryoffline.MainScreen.start;
import static com.beldaro.tamildictionaryoffline.MainScreen.tab;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.RPFActivity;
import com.beldaro.tamildictionaryoffline.SSurveyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Colour themes per tab: the chosen tab's colours apply at once, are saved as theme_color
 * and are taken by the screens opened later.
 */
@RunWith(RobolectricTestRunner.class)
public class TabThemeListenerTest {

    /**
     * Checks the saved name first, then compares resource colours with what is painted. The
     * toolbar and search bar backgrounds are cast to ColorDrawable, so a background of any other
     * drawable type fails with ClassCastException rather than with an assertion message.
     */
    private static void assertColours(MainActivity main, String name, int primary, int dark, int light) {
        assertEquals(name, PreferenceManager.getDefaultSharedPreferences(main).getString("theme_color", null));
        assertEquals(main.getResources().getColor(primary), ((ColorDrawable) main.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(main.getResources().getColor(dark), main.getWindow().getStatusBarColor());
        assertEquals(main.getResources().getColor(light), ((ColorDrawable) main.findViewById(R.id.search_bar).getBackground()).getColor());
    }

    /**
     * Resolves colorPrimary through the activity's theme with references followed, so value.data
     * holds the final colour int rather than a resource id. The result reflects whatever theme the
     * activity applied while being set up.
     */
    private static int primaryOf(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void chosenTabColourIsSavedAndTakenByLaterScreens() throws Exception {
        MainActivity main = start();
        // Tab 1 must choose orange, and every later check in this test compares against that
        // colour.
        tab(main, 1);
        assertColours(main, "orange", R.color.theme_deep_orange_primary, R.color.theme_deep_orange_primary_dark, R.color.colordo50);

        int orange = main.getResources().getColor(R.color.theme_deep_orange_primary);
        // A second MainActivity started after the choice must also come up orange, so the choice
        // has to be read back from storage and not kept only on the first instance.
        assertEquals(orange, primaryOf(start()));
        for (Class<? extends Activity> screen : new Class[]{ChangeLanguageActivity.class, PronounceActivity.class,
                SettingActivity.class, SelectLangActivity.class, RPFActivity.class, SSurveyActivity.class}) {
            // Every screen gets the same intent. Its ACTIVITY_RPF extra of FEEDBACK matches what
            // the rating dialog sends to RPFActivity in the home tab test.
            Intent intent = new Intent(main, screen).putExtra("ACTIVITY_RPF", "FEEDBACK");
            // The simple class name is the assertion message, so a failure names the screen that
            // did not take the colour.
            assertEquals(screen.getSimpleName(), orange, primaryOf(Robolectric.buildActivity(screen, intent).setup().get()));
        }
    }

    @Test
    public void eachTabHasItsColoursAndASwipeChoosesToo() throws Exception {
        MainActivity main = start();
        tab(main, 2);
        assertColours(main, "blue", R.color.theme_blue_primary, R.color.theme_blue_primary_dark, R.color.colorb50);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        // Setting the pager item directly and then idling the main looper stands for a swipe. The
        // pink colours therefore have to come from the page-change path and not only from a tab
        // tap.
        idle();
        assertColours(main, "pink", R.color.theme_pink_red_primary, R.color.theme_pink_red_primary_dark, R.color.colorpi50);
        // Going back to tab 0 checks purple, so the four tabs used here (1 orange, 2 blue, 3 pink,
        // 0 purple) each map to their own palette.
        tab(main, 0);
        assertColours(main, "purple", R.color.theme_purple_primary, R.color.theme_purple_primary_dark, R.color.colorp50);
    }
}
