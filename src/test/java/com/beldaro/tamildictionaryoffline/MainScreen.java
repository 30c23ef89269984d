package com.beldaro.tamildictionaryoffline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beldaro.tamildictionaryoffline.firstmoduleactivities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

/**
 * Test helper: opens the main screen offline as SplashActivity hands over to it on a second launch
 * the same day, and drives its search bar and tabs as a user does.
 */
public final class MainScreen {

    private MainScreen() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static MainActivity start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        WordOfTheDayPrefs prefs = new WordOfTheDayPrefs(app);
        return start(new Intent(app, MainActivity.class).putExtra("MeanEnglish", prefs.getCurrentEnglish())
                .putExtra("MeanHindi", prefs.getCurrentMean()));
    }

    /**
     * No network, so nothing asks the server; returns once the word list has loaded.
     */
    public static MainActivity start(Intent intent) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int loads = loads();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && loads() == loads; i++) {
            Thread.sleep(50);
        }
        // A load left running by an earlier screen may have logged first: wait for every load.
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().endsWith(".DataLoadRunnable")) {
                    thread.getKey().join(5000);
                }
            }
        }
        idle();
        return main;
    }

    private static int loads() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Thread")) {
            n += item.msg.equals("Load complete in FINALLY") ? 1 : 0;
        }
        return n;
    }

    public static EditText type(MainActivity main, String text) {
        EditText input = main.findViewById(R.id.inputSearch);
        input.setText(text);
        idle();
        return input;
    }

    /**
     * Types the text and presses the keyboard's search key.
     */
    public static void search(MainActivity main, String text) {
        type(main, text).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * Selects the tab and returns its page.
     */
    public static View tab(MainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(position).select();
        idle();
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    public static String text(Object view) {
        return ((android.widget.TextView) view).getText().toString();
    }
}
