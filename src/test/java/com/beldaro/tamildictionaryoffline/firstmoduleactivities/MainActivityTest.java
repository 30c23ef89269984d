/*
 * Exercises the offline main screen through the MainScreen helpers start, type, search, idle and
 * text. Typing a prefix fills the suggestion list. Opening a word shows its Tamil meaning, records
 * it in history and fills a details list, and cached entries in WordDatabase can supply both
 * meaning and details. Other tests cover swapping languages, the clear button, the exit dialog,
 * the drawer and the thank-you screen. MainActivity.thankYouShown is static, so it outlives each
 * screen and is reset after every test.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import static com.beldaro.tamildictionaryoffline.MainScreen.idle;
import static com.beldaro.tamildictionaryoffline.MainScreen.search;
import static com.beldaro.tamildictionaryoffline.MainScreen.start;
import static com.beldaro.tamildictionaryoffline.MainScreen.text;
import static com.beldaro.tamildictionaryoffline.MainScreen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.ThankYouActivity;
import com.beldaro.tamildictionaryoffline.api.WordDetails;
import com.beldaro.tamildictionaryoffline.model.HistoryDbHelper;
import com.beldaro.tamildictionaryoffline.model.WordDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/**
 * The main screen's search (English to Tamil, Tamil to English) and its exit, offline.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void newRun() {
        // Without this reset, a test running after an exit would not see the thank-you screen, as
        // if it were still in the same run.
        MainActivity.thankYouShown = false;
    }

    private static void layout(View view) {
        // A fixed 480 by 1600 pass gives the RecyclerView a size, so it binds its visible rows and
        // getChildAt can return them.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    private static String header(RecyclerView details, int position) {
        // Reads the section title of the row at the given child index among the laid-out rows.
        return text(details.getChildAt(position).findViewById(R.id.txt_header_name));
    }

    @Test
    public void typedPrefixOpensTamilMeaningHistoryAndDetails() throws Exception {
        MainActivity main = start();
        type(main, "hun");
        ListView suggestions = main.findViewById(R.id.listViewSearch);
        // The prefix hun matches two words, Hundred and then Hunger; the second is opened.
        assertEquals(2, suggestions.getAdapter().getCount());
        // A row handed back for reuse shows its own word.
        View first = suggestions.getAdapter().getView(0, null, suggestions);
        // Row 0's view is passed back as the reused view for row 1, so the adapter must replace
        // Hundred with Hunger in it.
        assertEquals("Hunger", text(suggestions.getAdapter().getView(1, first, suggestions).findViewById(R.id.englishWords)));
        shadowOf(suggestions).performItemClick(1);
        idle();

        assertEquals("Hunger", text(main.findViewById(R.id.source_word)));
        assertEquals("பசி", text(main.findViewById(R.id.meaning)));
        Cursor history = new HistoryDbHelper(main).getAllHistory();
        assertTrue(history.moveToFirst());
        // The opened word is stored in history under the English column.
        assertEquals("Hunger", history.getString(history.getColumnIndex("English")));

        RecyclerView details = main.findViewById(R.id.details_recycler);
        layout(details);
        // Hunger with no cached details gives three sections, with English dictionary first and
        // Wikipedia last.
        assertEquals(3, details.getChildCount());
        assertEquals("English dictionary", header(details, 0));
        assertEquals("Wikipedia", header(details, 2));
        // Tapping the Wikipedia header must make wikiLayout appear. A new layout pass places it
        // before it is clicked.
        details.getChildAt(2).performClick();
        layout(details);
        details.findViewById(R.id.wikiLayout).performClick();
        Intent wiki = shadowOf(main).getNextStartedActivity();
        assertEquals(WikiPediaActivity.class.getName(), wiki.getComponent().getClassName());
        // The Wikipedia screen receives the opened word under Searched_Word.
        assertEquals("Hunger", wiki.getStringExtra("Searched_Word"));
    }

    @Test
    public void suggestionsSearchKeyAndClearButton() throws Exception {
        MainActivity main = start();
        ListView suggestions = main.findViewById(R.id.listViewSearch);
        View clear = main.findViewById(R.id.searchBoxCancel);
        View tabs = main.findViewById(R.id.word_of_day_layout);

        // Case is ignored.
        type(main, "HUN");
        // HUN gives the same two words as hun.
        assertEquals(2, suggestions.getAdapter().getCount());
        // Input longer than the words it starts: nothing matches and the online button takes the
        // list's place. The search key then searches online, as the button does, and opens no word.
        type(main, "hundreds");
        // No word starts with hundreds, so the suggestions hide and the online button shows
        // instead.
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.online_search).getVisibility());
        search(main, "hundreds");
        assertEquals(View.GONE, main.findViewById(R.id.online_search).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.meaning_layout).getVisibility());
        // Only spaces count as empty: the tabs come back.
        type(main, "   ");
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // The search key opens the first suggestion.
        search(main, "hun");
        // Hundred is the first of the two suggestions for hun, so the search key opens it.
        assertEquals("Hundred", text(main.findViewById(R.id.source_word)));
        clear.performClick();
        idle();
        // Clear empties the box and the tabs return, as with blank input.
        assertEquals("", text(main.findViewById(R.id.inputSearch)));
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    @Test
    public void cachedMeaningAndDetailsServeOffline() throws Exception {
        MainActivity main = start();
        WordDatabase cache = new WordDatabase(main);
        // The cached meaning differs from the offline list's பசி, so seeing it after the search
        // proves the cache was read.
        cache.insertMeaning("Hunger", new StringBuilder("பசி, வேட்கை"));
        WordDetails sense = new WordDetails();
        sense.setId("42");
        sense.setCategory("n");
        sense.setDefinition("a strong desire for food");
        sense.setExamples("");
        sense.setSynonyms("");
        sense.setAntonyms("");
        sense.setSimilar("appetite\nfamine");
        cache.insertWord(Collections.singletonList(sense), "hunger");

        search(main, "hunger");
        assertEquals("பசி, வேட்கை", text(main.findViewById(R.id.meaning)));
        RecyclerView details = main.findViewById(R.id.details_recycler);
        layout(details);
        // No antonyms, so that section is left out.
        assertEquals("Synonyms", header(details, 2));
        assertEquals("Wikipedia", header(details, 3));
        // Child 1 holds the list of senses, with one row per cached WordDetails.
        RecyclerView senses = details.getChildAt(1).findViewById(R.id.wordlistRecyclerview);
        assertEquals(1, senses.getAdapter().getItemCount());
    }

    @Test
    public void swappedLabelsSearchTamilToEnglish() throws Exception {
        MainActivity main = start();
        View swap = main.findViewById(R.id.imgSwap);
        swap.performClick();
        // The swap exchanges the two labels, so searching now runs from Tamil to English.
        assertEquals("Tamil", text(main.findViewById(R.id.txtFrom)));
        assertEquals("English", text(main.findViewById(R.id.txtTo)));
        // No second swap until the first one's 800 ms have passed.
        assertFalse(swap.isClickable());
        // Advancing the main looper's clock by exactly 800 ms is enough to make the swap clickable
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(swap.isClickable());

        type(main, "பசி");
        ListView suggestions = main.findViewById(R.id.listViewSearch);
        // In this direction the suggestion row shows the Tamil word in the englishWords view, and
        // opening it gives Hunger as the meaning.
        assertEquals(1, suggestions.getAdapter().getCount());
        assertEquals("பசி", text(suggestions.getChildAt(0).findViewById(R.id.englishWords)));
        shadowOf(suggestions).performItemClick(0);
        idle();
        assertEquals("பசி", text(main.findViewById(R.id.source_word)));
        assertEquals("Hunger", text(main.findViewById(R.id.meaning)));
    }

    @Test
    public void backAsksToExitAndThankYouClosesItselfOncePerRun() throws Exception {
        MainActivity main = start();
        // With the drawer closed, Back shows the exit dialog instead of finishing at once.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        // The first exit in a run opens the thank-you screen.
        assertEquals(ThankYouActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<ThankYouActivity> thanks = Robolectric.buildActivity(ThankYouActivity.class, next).setup();
        // The screen must still be open at 2.5 s and finish within 15 more steps of 100 ms. So it
        // closes itself between 2.5 s and 4 s after setup.
        Thread.sleep(2500);
        assertFalse(thanks.get().isFinishing());
        for (int i = 0; i < 15 && !thanks.get().isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(thanks.get().isFinishing());

        // Leaving again in the same run goes without the thank-you screen.
        MainActivity again = start();
        again.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(again.isFinishing());
        // thankYouShown is still set from the first exit, so the second exit starts no activity.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void backClosesAnOpenDrawerFirstAndNoStays() throws Exception {
        MainActivity main = start();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // An open drawer takes the Back press, so no dialog appears.
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());

        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.main_exit_message), text(dialog.findViewById(android.R.id.message)));
        // No dismisses the dialog and leaves the screen running with nothing started.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
