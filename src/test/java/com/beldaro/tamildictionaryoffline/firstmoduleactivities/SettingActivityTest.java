/*
 * Tests the settings screen through Robolectric shadows. The quick-translate and copy-search
 * switches each keep a boolean in default shared preferences, under QuickTranslate or
 * copywordsearch, and start or stop a service, with the overlay permission checked first through
 * ShadowSettings. Without the permission a switch opens the system overlay settings for a result
 * and, when that result comes back, settles by checking the permission again rather than by
 * reading the result code. Further tests follow the privacy page, the store link, the back image
 * and the confirm dialogs that empty the history and favourite tables.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.copywordsearch.ClipboardMonitorService;
import com.beldaro.tamildictionaryoffline.data.ListModel;
import com.beldaro.tamildictionaryoffline.model.FavoriteHistoryDbHelper;
import com.beldaro.tamildictionaryoffline.model.HistoryDbHelper;
import com.beldaro.tamildictionaryoffline.outsidenotification.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: the two service switches with the overlay permission, the privacy and store
 * links, and deleting all history or favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A missing key reads as false, the same as a switch that is off.
     */
    private boolean pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, false);
    }

    @Test
    public void quickTranslateSwitchStartsAndStopsTheNotification() {
        // With the permission already granted, the switch acts at once without asking.
        ShadowSettings.setCanDrawOverlays(true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch quick = activity.findViewById(R.id.switch1);
        // With nothing stored yet the switch starts off.
        assertFalse(quick.isChecked());

        quick.performClick();
        // getNextStartedService removes the oldest service start recorded on the application.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        assertTrue(pref("QuickTranslate"));
        // The service posts the notification.
        Robolectric.buildService(NotificationService.class, started).create();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());

        // The second click turns it off; the stop, the cleared notification and the stored false
        // are all checked straight after this click.
        quick.performClick();
        assertFalse(quick.isChecked());
        assertEquals(NotificationService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
        assertFalse(pref("QuickTranslate"));
    }

    @Test
    public void withoutOverlayPermissionEachSwitchAsksAndSettlesFromTheAnswer() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        Switch quick = activity.findViewById(R.id.switch1);
        Switch copy = activity.findViewById(R.id.copy_word_Switch);

        // Refused: the switch goes back off and nothing starts.
        quick.performClick();
        // The request names this package in a package: URI and goes out for a result; the toast
        // says which feature needs it.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:" + app.getPackageName(), ask.getData().toString());
        assertEquals("Turn on the permission for quick translate", ShadowToast.getTextOfLatestToast());
        // RESULT_CANCELED is delivered while the permission is still refused, so the switch falls
        // back to off.
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertFalse(quick.isChecked());
        assertFalse(pref("QuickTranslate"));
        // Nothing started, so the service queue is empty.
        assertNull(shadowOf(app).getNextStartedService());

        // Granted: the copy-search service starts and the choice is kept.
        copy.performClick();
        ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("Turn on the permission for copy word search", ShadowToast.getTextOfLatestToast());
        // The permission is granted before the same canceled result arrives, and the switch still
        // turns on, which shows the outcome follows the permission, not the result code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(ask, Activity.RESULT_CANCELED, null);
        assertTrue(copy.isChecked());
        assertTrue(pref("copywordsearch"));
        assertEquals(ClipboardMonitorService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        // A new settings screen shows the kept choices; turning copy search off stops its service.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Switch copyAgain = again.findViewById(R.id.copy_word_Switch);
        assertTrue(copyAgain.isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch1)).isChecked());
        copyAgain.performClick();
        assertEquals(ClipboardMonitorService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(pref("copywordsearch"));
    }

    @Test
    public void privacyShowsTheBundledPageAndUpdateOpensTheStore() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        WebView web = page.findViewById(R.id.privacy_web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy_policy.html", url);
        assertNotNull(app.getAssets().open(url.substring("file:///android_asset/".length())));

        activity.findViewById(R.id.update).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                store.getData().toString());

        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a list row with the Tamil text in the hindi field and position 0, as the database
     * helpers take it.
     */
    private static ListModel word(int id, String english, String tamil) {
        ListModel l = new ListModel();
        l.setId(id);
        l.setEnglish(english);
        l.setHindi(tamil);
        l.setPosition(0);
        return l;
    }

    /**
     * Taps a settings row, expects an AlertDialog to be showing, presses the given button and
     * drains the main looper so work posted by the button has run, then returns the dialog for
     * message checks.
     */
    private static AlertDialog answer(SettingActivity activity, int row, int button) {
        activity.findViewById(row).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void deleteHistoryAndFavouritesAskFirstThenEmptyTheirTables() {
        new HistoryDbHelper(app).addHistory(word(44, "Cat", "பூனை"));
        new FavoriteHistoryDbHelper(app).addFavorite(word(43, "Camel", "ஒட்டகம்"));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // The negative button leaves the history as it was, still one row.
        AlertDialog dialog = answer(activity, R.id.delhistory, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Do you want to delete all history?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, new HistoryDbHelper(app).getAllHistory().getCount());
        // The positive button empties history only; the favourite added earlier is still there
        // afterwards.
        answer(activity, R.id.delhistory, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, new HistoryDbHelper(app).getAllHistory().getCount());
        assertEquals("All items delted ! Go to Home to refresh page.", ShadowToast.getTextOfLatestToast());
        assertTrue(new FavoriteHistoryDbHelper(app).isFavorite(43));

        // Favourites use the same confirm flow, and the positive answer leaves that table empty.
        dialog = answer(activity, R.id.delfav, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Do you want to delete all favourites?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, new FavoriteHistoryDbHelper(app).getAllFavorites().getCount());
    }
}
