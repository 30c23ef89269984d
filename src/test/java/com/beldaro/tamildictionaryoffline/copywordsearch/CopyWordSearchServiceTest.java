/*
 * Checks the copy search flow end to end: ClipboardMonitorService watches the clipboard and starts
 * CopyWordSearchService with the copied word under WORD_SEARCH. That service adds an overlay
 * window with the word, its meaning and buttons for speech, favourite, more, settings and close.
 * Each test begins offline so lookups stay local, and the last test points the app at a running
 * server from FloatingViewServiceTest.online; the property naming that server is cleared after
 * each test. The overlay and its texts are read through helpers shared with
 * FloatingViewServiceTest.
 */
package com.beldaro.tamildictionaryoffline.copywordsearch;

import static com.beldaro.tamildictionaryoffline.outsidenotification.FloatingViewServiceTest.overlay;
import static com.beldaro.tamildictionaryoffline.outsidenotification.FloatingViewServiceTest.text;
import static com.beldaro.tamildictionaryoffline.outsidenotification.FloatingViewServiceTest.windowViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.data.ListModel;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.SettingActivity;
import com.beldaro.tamildictionaryoffline.model.FavoriteHistoryDbHelper;
import com.beldaro.tamildictionaryoffline.model.HistoryDbHelper;
import com.beldaro.tamildictionaryoffline.outsidenotification.FloatingViewServiceTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import server.DictionaryServer;

/**
 * Copy search: copying a single word anywhere opens an overlay with its Tamil meaning.
 */
@RunWith(RobolectricTestRunner.class)
public class CopyWordSearchServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

    @Before
    public void offline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @After
    public void noServer() {
        System.clearProperty("dictionary.server");
    }

    /**
     * Resource id the favourite button's drawable was created from, which tells a filled star
     * (favourite) from a bordered one.
     */
    static int icon(View root) {
        return shadowOf(((ImageView) root.findViewById(R.id.fav)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Copies the text and waits for the monitor's worker to start the search service.
     */
    private Intent copy(String text) throws Exception {
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
        // Polls up to 50 times at 100 ms, about 5 s, because the monitor's worker starts the
        // service off the test thread; null means no service was started.
        for (int i = 0; i < 50; i++) {
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null) {
                return started;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static ServiceController<CopyWordSearchService> open(Intent intent) {
        // create, then startCommand with flags 0 and start id 1, the way a first start delivers
        // the intent.
        return Robolectric.buildService(CopyWordSearchService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void copiedWordShowsItsMeaningInAnOverlay() throws Exception {
        Robolectric.buildService(ClipboardMonitorService.class).create().startCommand(0, 1);
        Intent search = copy("cat");
        assertEquals(CopyWordSearchService.class.getName(), search.getComponent().getClassName());

        CopyWordSearchService service = open(search).get();
        View root = overlay();
        assertEquals("cat", text(root, R.id.word));
        assertEquals("பூனை", text(root, R.id.meaning));
        // A bordered star, because cat is not a favourite in this test.
        assertEquals(R.drawable.ic_star_border_purple_24dp, icon(root));
        root.findViewById(R.id.pronoun).performClick();
        // The spoken text is Cat, capitalised, though cat was copied.
        assertEquals("Cat", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        root.findViewById(R.id.imgClose).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Touches outside the overlay go to the app below.
        assertTrue((((WindowManager.LayoutParams) root.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) != 0);

        // Restarted by the system, the service gets no intent and shows no word.
        service = Robolectric.buildService(CopyWordSearchService.class).create().get();
        // The service is expected to keep running here rather than stop itself.
        service.onStartCommand(null, Service.START_FLAG_RETRY, 2);
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void onlyASingleCopiedWordStartsASearchAndOnlyWhileMonitoring() throws Exception {
        // Only created, with no start command; the test expects creation alone to be enough for it
        // to watch the clipboard.
        ServiceController<ClipboardMonitorService> monitor =
                Robolectric.buildService(ClipboardMonitorService.class).create();
        // Clips are checked in order, so the phrase has started nothing when the word arrives.
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "black cat"));
        // copy returns the first service started, so a WORD_SEARCH of dog shows that the phrase
        // started none.
        assertEquals("dog", copy("dog").getStringExtra("WORD_SEARCH"));

        // A word not in the dictionary closes the overlay again.
        Intent unknown = copy("Qwzx");
        ServiceController<CopyWordSearchService> controller = open(unknown);
        View root = overlay();
        // Stopping itself is checked first; the overlay leaves the window list only once destroy
        // runs.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        assertFalse(windowViews().contains(root));

        // After destroy, a copied word starts no service within the 300 ms wait.
        monitor.destroy();
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", "cat"));
        Thread.sleep(300);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void favouriteMoreSettingsAndBack() throws Exception {
        ListModel cat = new ListModel();
        cat.setId(44);
        cat.setEnglish("Cat");
        cat.setHindi("பூனை");
        // Cat is stored as a favourite under id 44 before the service opens, with its Tamil text
        // in the Hindi column.
        new FavoriteHistoryDbHelper(app).addFavorite(cat);
        // Searched as cAT, yet the star below shows filled, so the favourite lookup ignores case.
        Intent search = new Intent(app, CopyWordSearchService.class).putExtra("WORD_SEARCH", "cAT");
        CopyWordSearchService service = open(search).get();
        View root = overlay();
        assertEquals(R.drawable.ic_star_purple_24dp, icon(root));
        root.findViewById(R.id.fav).performClick();
        assertEquals("Word removed as favourite ", ShadowToast.getTextOfLatestToast());
        assertFalse(new FavoriteHistoryDbHelper(app).isFavorite(44));
        // A second tap stores the word as a favourite again, and the first row read back holds it.
        root.findViewById(R.id.fav).performClick();
        Cursor favourite = new FavoriteHistoryDbHelper(app).getAllFavorites();
        favourite.moveToFirst();
        assertEquals("Cat", favourite.getString(favourite.getColumnIndex("English")));
        assertEquals("பூனை", favourite.getString(favourite.getColumnIndex("Hindi")));

        // Offline, More keeps the word in history but shows no details.
        root.findViewById(R.id.more).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.more).getVisibility());
        assertEquals("Check internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, root.findViewById(R.id.word_details_scroll).getVisibility());
        // After More, history holds one row, even though the network check failed.
        assertEquals(1, new HistoryDbHelper(app).getAllHistory().getCount());

        root.findViewById(R.id.settings).performClick();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // A service context has no activity task, so Android needs FLAG_ACTIVITY_NEW_TASK to start
        // an activity from it.
        assertTrue((settings.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(shadowOf(service).isStoppedBySelf());

        service = open(search).get();
        // A back key sent to the overlay view closes the service too.
        overlay().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void moreLoadsTheDetailsOnline() throws Exception {
        // Starts a server and points the app at it; the finally block stops it whatever the
        // outcome.
        DictionaryServer server = FloatingViewServiceTest.online();
        try {
            open(new Intent(app, CopyWordSearchService.class).putExtra("WORD_SEARCH", "water"));
            View root = overlay();
            root.findViewById(R.id.more).performClick();
            RecyclerView details = root.findViewById(R.id.details_recycler);
            // Polls up to 5 s while the details request completes on another thread and its reply
            // is posted to the main looper.
            for (int i = 0; i < 50 && details.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(View.VISIBLE, root.findViewById(R.id.word_details_scroll).getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.progressbar).getVisibility());
            assertEquals(View.VISIBLE, details.getVisibility());
            assertTrue(details.getAdapter().getItemCount() > 0);
        } finally {
            server.stop();
        }
    }
}
