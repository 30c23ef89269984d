/*
 * Drives a display-language change from end to end. The drawer item opens the language list, and a
 * tap restarts the main screen in a fresh task that carries the word of the day. A simulated new
 * process then resets the locale to English before the splash runs, and the splash must reapply
 * the saved choice. The home tab's title shows which language is in force after each step.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import static com.beldaro.tamildictionaryoffline.MainScreen.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.WordOfTheDayPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * The display language: chosen from the drawer, applied at once, and applied again by the
 * splash on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLanguageActivityTest {

    /**
     * Returns the main screen built from the restart intent, so each call hands the next one a
     * screen already in the new language. The position indexes the language list; the test uses 1
     * for Tamil and 0 for English.
     */
    private static MainActivity choose(MainActivity main, int position) throws Exception {
        NavigationItemListenerTest.choose(main, R.id.nav_display_lan);
        ChangeLanguageActivity screen = Robolectric.buildActivity(ChangeLanguageActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf((ListView) screen.findViewById(R.id.language_list)).performItemClick(position);
        assertTrue(screen.isFinishing());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        // The two flags together make the restart replace the whole task instead of stacking a new
        // main screen on top of the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        // The restarted screen must get the same word of the day the old one showed, passed under
        // the MeanEnglish extra.
        assertEquals(main.getWordOfDay(), restart.getStringExtra("MeanEnglish"));
        return start(restart);
    }

    /**
     * A new process starts in the device's language; the splash then applies the saved choice.
     */
    private static MainActivity nextStart(Application app) throws Exception {
        Resources resources = app.getResources();
        Configuration configuration = resources.getConfiguration();
        // Forcing English first means a Tamil title after the splash can only come from the saved
        // choice, not from the locale the previous screen left behind.
        configuration.locale = Locale.ENGLISH;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is not driven any further; the next activity started on the application
        // shadow is taken as the intent for the main screen.
        return start(shadowOf(app).getNextStartedActivity());
    }

    private static String homeTab(MainActivity main) {
        // Tab 0 is the home tab, and its title text follows the current display language.
        return ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString();
    }

    @Test
    public void tamilDisplayLanguageHoldsOnTheNextStartAndSwitchesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app was opened earlier today, so the splash hands over at once.
        new WordOfTheDayPrefs(app).isDateChanged();

        // Each language is checked twice: on the screen the restart gives, and again after a
        // simulated new process.
        MainActivity tamil = choose(start(), 1);
        assertEquals("முகப்பு", homeTab(tamil));
        assertEquals("முகப்பு", homeTab(nextStart(app)));

        MainActivity english = choose(tamil, 0);
        assertEquals("Home", homeTab(english));
        assertEquals("Home", homeTab(nextStart(app)));
    }
}
