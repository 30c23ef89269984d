/*
 * Exercises the History page, tab 1 of the main screen, after words are looked up through
 * MainScreen.search. Rows are read through row, which takes the text_data view of a drawn list
 * child, so the checks see the order on screen. Clicking a row opens that word on the main screen,
 * and a row's trash view deletes it from the adapter.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import static com.beldaro.tamildictionaryoffline.MainScreen.idle;
import static com.beldaro.tamildictionaryoffline.MainScreen.search;
import static com.beldaro.tamildictionaryoffline.MainScreen.start;
import static com.beldaro.tamildictionaryoffline.MainScreen.tab;
import static com.beldaro.tamildictionaryoffline.MainScreen.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.data.ListModel;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The history tab: the words looked up, newest first, open and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * Reads a laid-out child and not the adapter item, so position is the visible row and only
     * rows already drawn can be read.
     */
    private static String row(ListView list, int position) {
        return text(list.getChildAt(position).findViewById(R.id.text_data));
    }

    @Test
    public void historyListsLookupsNewestFirstOpensAndDeletes() throws Exception {
        MainActivity main = start();
        tab(main, 1);
        search(main, "hunger");
        search(main, "hundred");

        // Clearing the search brings the tabs back with the words just looked up.
        main.findViewById(R.id.searchBoxCancel).performClick();
        idle();
        View page = tab(main, 1);
        ListView list = page.findViewById(R.id.listview);
        // Two lookups give two rows, with the later lookup, Hundred, on top.
        assertEquals(2, list.getChildCount());
        assertEquals("Hundred", row(list, 0));
        assertEquals("Hunger", row(list, 1));

        // Row 1 is Hunger. Opening it shows its Tamil meaning, and the list stays enabled
        // afterwards.
        shadowOf(list).performItemClick(1);
        idle();
        assertEquals("Hunger", text(main.findViewById(R.id.source_word)));
        assertEquals("பசி", text(main.findViewById(R.id.meaning)));
        assertEquals(true, list.isEnabled());

        // Deleting the top row leaves only Hunger. This is checked on the adapter's ListModel,
        // because the drawn rows may not have refreshed yet.
        list.getChildAt(0).findViewById(R.id.trash).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Hunger", ((ListModel) list.getAdapter().getItem(0)).getEnglish());
    }

    @Test
    public void historyKeepsOneRowPerWordAndItsDirection() throws Exception {
        MainActivity main = start();
        View page = tab(main, 1);
        assertEquals(View.GONE, page.findViewById(R.id.card_view).getVisibility());
        assertEquals(main.getString(R.string.history_not_found), text(page.findViewById(R.id.nohistorytext)));

        // Looking up the same word twice must still give one row.
        search(main, "hunger");
        search(main, "hunger");
        // The swap makes the next search go from Tamil to English.
        main.findViewById(R.id.imgSwap).performClick();
        search(main, "பச்சை");

        // A fresh MainActivity reads the history back from storage, so these rows come from the
        // saved data and not from the first screen's list.
        ListView list = tab(start(), 1).findViewById(R.id.listview);
        assertEquals(2, list.getChildCount());
        // Looked up from Tamil, the word is listed and opened in Tamil.
        assertEquals("பச்சை", row(list, 0));
        assertEquals("Hunger", row(list, 1));
        shadowOf(list).performItemClick(0);
        idle();
        // The list belongs to the fresh activity, so the opened word is read from that activity
        // rather than from main.
        MainActivity shown = (MainActivity) list.getContext();
        assertEquals("பச்சை", text(shown.findViewById(R.id.source_word)));
        assertEquals("Green", text(shown.findViewById(R.id.meaning)));
    }
}
