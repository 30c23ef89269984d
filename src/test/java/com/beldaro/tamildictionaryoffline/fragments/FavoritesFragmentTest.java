/*
 * Starts the main screen, stars words with the fav button, and checks both the star icon and the
 * Favourites page, which is tab 2 of the pager. star reads the drawable resource the star
 * ImageView was created from, so the filled and outlined purple stars are told apart by resource
 * id. Before the tab is opened, the search is cancelled and the looper idled, the same way the
 * history test brings the tabs back.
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
import android.widget.ImageView;
import android.widget.ListView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Favourites: the star on a word, and the Favourites tab that lists, opens and deletes them.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesFragmentTest {

    /**
     * Relies on the drawable shadow recording the resource it was loaded from; a drawable built
     * any other way matches neither star id.
     */
    private static int star(MainActivity main) {
        return shadowOf(((ImageView) main.findViewById(R.id.fav)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void starredWordsAreListedOpenedAndDeleted() throws Exception {
        MainActivity main = start();
        search(main, "hunger");
        main.findViewById(R.id.fav).performClick();
        search(main, "hundred");
        main.findViewById(R.id.fav).performClick();
        main.findViewById(R.id.searchBoxCancel).performClick();
        idle();

        // Two words were starred, Hunger then Hundred, and Hundred is on row 0, so the newest
        // favourite is listed first.
        View page = tab(main, 2);
        ListView list = page.findViewById(R.id.listview);
        assertEquals(View.VISIBLE, page.findViewById(R.id.card_view).getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("Hundred", text(list.getChildAt(0).findViewById(R.id.text_data)));
        // Row 1 is Hunger. Clicking it opens that word on the main screen with its star already
        // filled, because the word is still a favourite.
        shadowOf(list).performItemClick(1);
        idle();
        assertEquals("Hunger", text(main.findViewById(R.id.source_word)));
        assertEquals(R.drawable.ic_star_purple_24dp, star(main));

        // After each delete the list refreshes and the next favourite moves to position 0, so two
        // clicks on row 0 remove both.
        list.getChildAt(0).findViewById(R.id.trash).performClick();
        list.getChildAt(0).findViewById(R.id.trash).performClick();
        assertEquals(0, list.getAdapter().getCount());
        // An empty list hides the card.
        assertEquals(View.GONE, page.findViewById(R.id.card_view).getVisibility());
    }

    @Test
    public void starTogglesAndNoFavouritesShowsTheMessage() throws Exception {
        MainActivity main = start();
        search(main, "hunger");
        // A word never starred shows the outlined star, and each click on fav flips it.
        assertEquals(R.drawable.ic_star_border_purple_24dp, star(main));
        main.findViewById(R.id.fav).performClick();
        assertEquals(R.drawable.ic_star_purple_24dp, star(main));
        main.findViewById(R.id.fav).performClick();
        assertEquals(R.drawable.ic_star_border_purple_24dp, star(main));

        View page = tab(main, 2);
        // Starring and then unstarring leaves no favourite, so the tab shows the nohistory view
        // with the fav_not_found text in place of the card.
        assertEquals(View.GONE, page.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.nohistory).getVisibility());
        assertEquals(main.getString(R.string.fav_not_found), text(page.findViewById(R.id.nohistorytext)));
    }
}
