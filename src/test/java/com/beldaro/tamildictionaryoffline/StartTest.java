/*
 * Starts the app the way the launcher does and checks the hand-over to MainActivity. The started
 * intent must carry today's English word as MeanEnglish, and the main screen must show that word
 * and its meaning, which are printed along with the tab titles. The expected word is read straight
 * from WordOfDayDbHelper under a day-and-month key, and a second test repeats the launch under a
 * French default locale.
 */
package com.beldaro.tamildictionaryoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.data.Word;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.MainActivity;
import com.beldaro.tamildictionaryoffline.model.WordOfDayDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The start: launches the manifest's launcher activity as Android does, lets it hand over to
 * the main screen and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Takes the launcher activity's class from the intent the package manager builds from the
     * manifest and runs it through setup. It then polls up to 100 times at 100 ms, about 10 s, for
     * the next activity started, and returns null if none starts in that time.
     */
    static Intent launch(Application app) throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, intent).setup();
        // The first launch of a day hands over from the loader thread after its wait.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void splashOpensMainScreenWithTodaysWord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Day of month and short month name, uppercased, in the device's default locale.
        String key = new SimpleDateFormat("dd-MMM").format(new Date()).toUpperCase();
        Word today = new WordOfDayDbHelper(app).getWordOfDay(key);

        Intent next = launch(app);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(today.getEnglish(), next.getStringExtra("MeanEnglish"));

        // The started intent is launched here by hand, because Robolectric only records activities
        // started by the launcher.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView word = main.findViewById(R.id.wod);
        TextView meaning = main.findViewById(R.id.wodMean);
        assertEquals(today.getEnglish(), word.getText().toString());
        assertEquals(today.getMeaning(), meaning.getText().toString());
        System.out.println("Word of the day: " + word.getText() + " = " + meaning.getText());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + tabs.getTabAt(i).getText());
        }

        // A second launch the same day takes the stored word.
        Intent again = launch(app);
        assertEquals(today.getEnglish(), again.getStringExtra("MeanEnglish"));
    }

    @Test
    public void todaysWordIsFoundWhateverTheDeviceLocale() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built with Locale.ENGLISH, so the expected key keeps English month names while the app
        // runs under French.
        String key = new SimpleDateFormat("dd-MMM", Locale.ENGLISH).format(new Date()).toUpperCase();
        Word today = new WordOfDayDbHelper(app).getWordOfDay(key);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.FRENCH);
        try {
            assertEquals(today.getEnglish(), launch(app).getStringExtra("MeanEnglish"));
        } finally {
            // Restores the default locale so that later tests are not affected.
            Locale.setDefault(locale);
        }
    }
}
