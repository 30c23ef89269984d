/*
 * Runs the quick-translate FloatingViewService under Robolectric and reads its panel as the last
 * view added to the shadow window manager. open builds the service, runs onStartCommand with the
 * given intent and waits for its word list to fill. pick clicks a suggestion or history row by
 * having the adapter build that row. Every test starts offline through the Before method, and the
 * After method clears the dictionary.server system property so a server address does not carry
 * over to later tests. History and favourites go through HistoryDbHelper and
 * FavoriteHistoryDbHelper, so a panel opened later in a test sees what earlier panels saved.
 */
package com.beldaro.tamildictionaryoffline.outsidenotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.ServerRule;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.MainActivity;
import com.beldaro.tamildictionaryoffline.model.FavoriteHistoryDbHelper;
import com.beldaro.tamildictionaryoffline.model.HistoryDbHelper;
import com.beldaro.tamildictionaryoffline.model.WordDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.DictionaryServer;

/**
 * Quick translate: the notification opens the floating panel, which searches both ways,
 * keeps history and favourites, speaks, and hands speech over to the main screen and back.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingViewServiceTest {

    /**
     * The application context gives access to the shared system services whose shadows the tests
     * drive: connectivity, notifications and the record of started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void offline() {
        // Offline by default, so each test takes the offline path unless it calls online.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @After
    public void noServer() {
        System.clearProperty("dictionary.server");
    }

    /**
     * Returns every view the window manager shadow holds, in the order added, across all services
     * built in the test.
     */
    public static List<View> windowViews() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /**
     * Returns the newest window view. Once a second panel is opened, a root read earlier points at
     * the old panel, so tests read the root again after each open.
     */
    public static View overlay() {
        List<View> views = windowViews();
        return views.get(views.size() - 1);
    }

    static FloatingViewService open(Intent intent) throws Exception {
        // startCommand(0, 1) delivers the intent through onStartCommand. The intent may be null,
        // and the voice test uses it to pass speechToText.
        FloatingViewService panel = Robolectric.buildService(FloatingViewService.class, intent).create().startCommand(0, 1).get();
        // Waits up to about five seconds, 50 polls of 100 ms, for allWords to reach 346 entries.
        // It returns anyway if that count is never reached, which leaves the later assertions to
        // fail.
        for (int i = 0; i < 50 && panel.allWords.size() < 346; i++) {
            Thread.sleep(100);
        }
        return panel;
    }

    static void pick(ListView list, int position) {
        // The adapter builds a fresh row view for the position, so the click works even if the
        // list was never laid out. The position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Starts the server stand-in, points the app at it and puts the device online.
     */
    public static DictionaryServer online() throws Exception {
        // The server writes its log to target/server-test.log, and the caller must stop the
        // returned server.
        DictionaryServer server = ServerRule.start(new File("target/server-test.log"));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        return server;
    }

    /**
     * Casts to TextView, so an id belonging to another view type fails with ClassCastException.
     */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationOpensPanelThatTranslatesATypedWord() throws Exception {
        // Creating NotificationService posts notification 1. Its content intent is fired like a
        // tap, and the service it starts is read back from the application.
        Robolectric.buildService(NotificationService.class).create();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(1);
        notification.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals(FloatingViewService.class.getName(), tap.getComponent().getClassName());

        FloatingViewService panel = open(tap);
        View root = overlay();
        // Typing ca must give three suggestions, and row 2 must open Cat with its Tamil meaning.
        panel.searchInput.setText("ca");
        assertEquals(View.VISIBLE, panel.searchListView.getVisibility());
        assertEquals(3, panel.searchListView.getAdapter().getCount());
        pick(panel.searchListView, 2);
        assertEquals("Cat", text(root, R.id.hi));
        assertEquals("பூனை", text(root, R.id.meaning));
        // Picking a suggestion hides the list and records exactly one history row.
        assertEquals(View.GONE, panel.searchListView.getVisibility());
        assertEquals(1, new HistoryDbHelper(app).getAllHistory().getCount());

        // The pronoun button speaks the shown English word, and imgClose stops the service.
        root.findViewById(R.id.pronoun).performClick();
        assertEquals("Cat", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        root.findViewById(R.id.imgClose).performClick();
        assertTrue(shadowOf(panel).isStoppedBySelf());
    }

    @Test
    public void swapSearchesTamilAndHistoryReopensTheWordThatWay() throws Exception {
        FloatingViewService panel = open(null);
        View root = overlay();
        // A favourite needs a word on show.
        root.findViewById(R.id.fav).performClick();
        assertEquals(0, new FavoriteHistoryDbHelper(app).getAllFavorites().getCount());

        // After the swap, typing Tamil letters must leave the panel in mode 501 with three
        // suggestions. Row 0 opens the Tamil word with Cat as its meaning.
        root.findViewById(R.id.imgSwap).performClick();
        assertEquals("Tamil", panel.fromText.getText().toString());
        panel.searchInput.setText("பூ");
        assertEquals(501, panel.searchMode);
        assertEquals(3, panel.searchListView.getAdapter().getCount());
        pick(panel.searchListView, 0);
        assertEquals("பூனை", text(root, R.id.hi));
        assertEquals("Cat", text(root, R.id.meaning));
        // The word is spoken in English whichever way it was searched.
        root.findViewById(R.id.pronoun).performClick();
        assertEquals("Cat", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // A new panel shows the history on a tap in the empty box; the word opens as it was searched.
        panel = open(null);
        root = overlay();
        // A click in the empty box shows the history. Its single row is the Tamil lookup from the
        // earlier panel, so history keeps the direction across panels.
        panel.searchInput.performClick();
        assertEquals(View.VISIBLE, panel.historyLayout.getVisibility());
        assertEquals(1, panel.historyListView.getAdapter().getCount());
        pick(panel.historyListView, 0);
        assertEquals(View.GONE, panel.historyLayout.getVisibility());
        assertEquals("பூனை", text(root, R.id.hi));
        assertEquals("Cat", text(root, R.id.meaning));
        // Its favourite keeps that direction.
        root.findViewById(R.id.fav).performClick();
        assertEquals("Word saved as favourite ", ShadowToast.getTextOfLatestToast());
        Cursor favourite = new FavoriteHistoryDbHelper(app).getAllFavorites();
        favourite.moveToFirst();
        // The saved favourite's Flag column holds 1 for this word, which was opened in the Tamil
        // direction.
        assertEquals(1, favourite.getInt(favourite.getColumnIndex("Flag")));
        root.findViewById(R.id.fav).performClick();
        assertEquals("Word removed as favourite ", ShadowToast.getTextOfLatestToast());
        assertFalse(new FavoriteHistoryDbHelper(app).isFavorite(44));
    }

    @Test
    public void searchIconAndCachedMeaning() throws Exception {
        // The meaning is written to the word cache before the panel opens. Offline, the cached
        // text is then shown in place of the built-in meaning.
        new WordDatabase(app).insertMeaning("Cat", new StringBuilder("பூனை / மார்ஜாலம்"));
        FloatingViewService panel = open(null);
        View root = overlay();
        // No history yet: tapping the empty box shows none.
        panel.searchInput.performClick();
        assertEquals(View.GONE, panel.historyLayout.getVisibility());

        // The search icon opens the first suggestion, and nothing when none matches.
        panel.searchInput.setText("xq");
        root.findViewById(R.id.imgSearch).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.word_details_scroll).getVisibility());
        // Upper-case input still finds Cat, and the meaning shown is the cached one.
        panel.searchInput.setText("CAT");
        root.findViewById(R.id.imgSearch).performClick();
        assertEquals("Cat", text(root, R.id.hi));
        assertEquals("பூனை / மார்ஜாலம்", text(root, R.id.meaning));

        // Clearing the box hides the word and shows the history.
        root.findViewById(R.id.searchBoxCancel).performClick();
        // History shows here, unlike at the start of this test, because the icon search has just
        // recorded Cat.
        assertEquals("", panel.searchInput.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.word_details_scroll).getVisibility());
        assertEquals(View.VISIBLE, panel.historyLayout.getVisibility());
    }

    @Test
    public void closesOnBackAndOnATouchOutsideOnly() throws Exception {
        // Only create runs, and the controller is kept so the test can destroy the service and
        // then check that its view was removed.
        ServiceController<FloatingViewService> controller =
                Robolectric.buildService(FloatingViewService.class).create();
        View root = overlay();
        // Touches outside go to the app below, and the panel is told of them.
        int flags = ((WindowManager.LayoutParams) root.getLayoutParams()).flags;
        // The mask keeps other window flags out of the comparison, so only the two touch flags are
        // checked.
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, flags
                & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH));
        // A plain ACTION_DOWN must not stop the service; only ACTION_OUTSIDE does.
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 5, 5, 0));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        // Destroying the service removes its window view from the window manager.
        controller.destroy();
        assertFalse(windowViews().contains(root));

        FloatingViewService panel = Robolectric.buildService(FloatingViewService.class).create().get();
        // Pressing Back on the new panel's root view also stops that service.
        overlay().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(panel).isStoppedBySelf());
    }

    @Test
    public void voiceButtonOpensMainScreenWhoseSpeechComesBackAsTheSearch() throws Exception {
        FloatingViewService panel = open(null);
        // The voice button stops the panel and starts MainActivity, recorded on the application
        // because a service has no activity to start from.
        overlay().findViewById(R.id.imgVoice).performClick();
        assertTrue(shadowOf(panel).isStoppedBySelf());
        Intent voice = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), voice.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, voice).setup().get();
        // MainActivity, started from this intent, immediately asks for speech recognition as a
        // result.
        Intent speech = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList("cAT")));
        // Delivering cAT as the result finishes MainActivity and starts the service again, with
        // the text passed as speechToText and its case unchanged.
        shadowOf(main).receiveResult(speech, Activity.RESULT_OK, result);
        assertTrue(main.isFinishing());
        Intent back = shadowOf(app).getNextStartedService();
        assertEquals("cAT", back.getStringExtra("speechToText"));

        // The reopened panel puts the word into the box in its dictionary case, Cat, and opens it
        // at once.
        panel = open(back);
        View root = overlay();
        assertEquals("Cat", panel.searchInput.getText().toString());
        assertEquals("Cat", text(root, R.id.hi));
        assertEquals("பூனை", text(root, R.id.meaning));
    }

    @Test
    public void onlineTheMeaningIsTranslatedAndDetailsLoadedThenBothComeFromTheCache() throws Exception {
        // Starts the local server and goes online. The try makes sure the server stops even if an
        // assertion fails.
        DictionaryServer server = online();
        try {
            FloatingViewService panel = open(null);
            View root = overlay();
            // The word opened from a typed prefix is the one translated.
            panel.searchInput.setText("wat");
            root.findViewById(R.id.imgSearch).performClick();
            assertEquals(View.VISIBLE, panel.progress_bar.getVisibility());
            // Polls up to about five seconds, idling the main looper each time so posted results
            // reach the views. The loop ends once the details list is visible and the meaning is
            // no longer the offline தண்ணீர்.
            for (int i = 0; i < 50 && (panel.detailsRecycler.getVisibility() != View.VISIBLE
                    || text(root, R.id.meaning).equals("தண்ணீர்")); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The server's meaning has replaced the offline one, the progress bar is hidden and
            // the details list holds items.
            assertEquals("தண்ணீர் / நீர்", text(root, R.id.meaning));
            assertEquals(View.GONE, panel.progress_bar.getVisibility());
            assertEquals(View.VISIBLE, panel.detailsRecycler.getVisibility());
            assertTrue(panel.detailsRecycler.getAdapter().getItemCount() > 0);
        } finally {
            server.stop();
        }
        // With the server gone, the same word comes from the cache at once.
        FloatingViewService panel = open(null);
        View root = overlay();
        panel.searchInput.setText("water");
        root.findViewById(R.id.imgSearch).performClick();
        assertEquals("தண்ணீர் / நீர்", text(root, R.id.meaning));
        assertEquals(View.VISIBLE, panel.detailsRecycler.getVisibility());
        assertEquals(View.GONE, panel.progress_bar.getVisibility());
    }
}
