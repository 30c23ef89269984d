/*
 * Drives the Wikipedia flow from two entry points, the main screen and the floating
 * quick-translate panel, with the network faked through the ConnectivityManager shadow. Each test
 * searches a word, expands the Wikipedia group of the details list and taps its row. It then
 * checks the started intent and builds WikiPediaActivity from that intent. Offline, the activity
 * must show the search_online panel and load nothing. Online, a retry or a fresh open loads the
 * word's English Wikipedia page into the WebView. The network state is set before the activity is
 * built, because the second test expects the page to load during setup.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.outsidenotification.FloatingViewService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Wikipedia: from the details list's Wikipedia row of the main screen and of the
 * quick-translate panel; the page online, the offline panel and its retry.
 */
@RunWith(RobolectricTestRunner.class)
public class WikiPediaActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Passing false leaves no active network, which the app treats as offline. Passing true
     * installs a connected Wi-Fi NetworkInfo.
     */
    private void online(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Measures and lays out at a fixed 480 by 4000 pixels so the details list binds its rows;
     * without a layout pass, findViewById on its children finds nothing. The tall height keeps
     * every group on screen, so no row is recycled away.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 4000);
    }

    /** Types the word once the word list has loaded and taps its suggestion. */
    private static void search(EditText input, ListView suggestions, String word) throws InterruptedException {
        // Polls up to 50 times at 100 ms, about five seconds, because the word list loads off the
        // main thread. Clearing and retyping the word fires the text watcher again, so the filter
        // runs once the list has loaded.
        for (int i = 0; i < 50 && (suggestions.getAdapter() == null || suggestions.getAdapter().getCount() == 0); i++) {
            Thread.sleep(100);
            input.setText("");
            input.setText(word);
        }
        // Taps suggestion 0, expected to be the searched word. It then idles the main looper so
        // posted UI work, such as filling the details, finishes before the caller continues.
        suggestions.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the details list's Wikipedia group and taps its row. */
    private static void tapWikipediaRow(ViewGroup details) {
        // The first layout creates the group headers. The header whose text is Wikipedia is
        // clicked to expand it, and the second layout binds the rows it reveals, wikiLayout among
        // them.
        layOut(details);
        for (int i = 0; i < details.getChildCount(); i++) {
            TextView header = details.getChildAt(i).findViewById(R.id.txt_header_name);
            // Matching on the visible header text rather than on a position keeps the helper
            // independent of group order. If no header matches, wikiLayout is not found and the
            // final click throws NullPointerException.
            if (header != null && header.getText().toString().equals("Wikipedia")) {
                details.getChildAt(i).performClick();
            }
        }
        layOut(details);
        details.findViewById(R.id.wikiLayout).performClick();
    }

    @Test
    public void detailsWikipediaRowOfflineShowsPanelAndRetryLoadsThePage() throws Exception {
        online(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        search(main.findViewById(R.id.inputSearch), main.findViewById(R.id.listViewSearch), "Above");
        tapWikipediaRow(main.findViewById(R.id.details_recycler));
        // MainActivity starts WikiPediaActivity itself, so the intent is taken from the activity's
        // shadow; the panel test reads it from the application instead.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WikiPediaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Above", intent.getStringExtra("Searched_Word"));

        // Building from the captured intent hands the activity the Searched_Word extra the way a
        // real launch would.
        WikiPediaActivity wiki = Robolectric.buildActivity(WikiPediaActivity.class, intent).setup().get();
        WebView page = wiki.findViewById(R.id.webView1);
        View panel = wiki.findViewById(R.id.search_online);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, page.getVisibility());
        // While offline, no URL may have been loaded at all; hiding a loaded page would not pass.
        assertNull(shadowOf(page).getLastLoadedUrl());

        // Retry while still offline only says so.
        wiki.findViewById(R.id.searchButton).performClick();
        assertEquals("You are not connected to internet. Please connect.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getLastLoadedUrl());

        // Only the connectivity changes and the same activity instance retries, so the button has
        // to check the network on each click.
        online(true);
        wiki.findViewById(R.id.searchButton).performClick();
        // The loaded address must be the English Wikipedia article path followed by the searched
        // word exactly as typed.
        assertEquals("https://en.wikipedia.org/wiki/Above", shadowOf(page).getLastLoadedUrl());
        // The engine reports the finished page to the client set with the load.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The panel and the page swap visibility only once onPageFinished has run, not when the
        // load starts.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
        // Prints the loaded address to the test output; it asserts nothing.
        System.out.println("Wikipedia: " + shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void panelWikipediaRowOpensInNewTaskStopsThePanelAndLoadsOnline() throws Exception {
        online(false);
        // Only create is run, not startCommand, and the panel's view is the first one the shadow
        // window manager holds.
        FloatingViewService service = Robolectric.buildService(FloatingViewService.class).create().get();
        View panel = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
        search(panel.findViewById(R.id.inputSearch), panel.findViewById(R.id.listViewSearch), "Above");
        tapWikipediaRow(panel.findViewById(R.id.details_recycler));
        // A service has no activity context, so the start is recorded on the application and must
        // carry FLAG_ACTIVITY_NEW_TASK.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WikiPediaActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("Above", intent.getStringExtra("Searched_Word"));
        // Opening Wikipedia from the panel also stops the panel's service.
        assertTrue(shadowOf(service).isStoppedBySelf());

        // Going online before the build means the page loads during setup with no retry, and the
        // offline panel stays gone.
        online(true);
        WikiPediaActivity wiki = Robolectric.buildActivity(WikiPediaActivity.class, intent).setup().get();
        WebView page = wiki.findViewById(R.id.webView1);
        assertEquals("https://en.wikipedia.org/wiki/Above", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, wiki.findViewById(R.id.search_online).getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
    }
}
