package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.ServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;


/**
 * The main screen's online jobs through the dictionary server: online search in other language
 * pairs with the unknown-word report, and online meaning and details of a word.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityOnlineTest {

    @Rule
    public ServerRule server = new ServerRule();
    MainActivity main;

    @Before
    public void start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offline word list loads on its own thread.
        for (int i = 0; i < 100 && main.allWords.size() < 300; i++) {
            Thread.sleep(50);
        }
    }

    void await(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 50 && view.getVisibility() != visibility; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(visibility, view.getVisibility());
    }

    void searchOnline(String text) {
        ((EditText) main.findViewById(R.id.inputSearch)).setText(text);
        View button = main.findViewById(R.id.online_search);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
    }

    /** Picks the second language in the language picker, as its search and list give it. */
    void pickSecondLanguage(String prefix, String language) {
        main.findViewById(R.id.txtTo).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        SelectLangActivity select = Robolectric.buildActivity(SelectLangActivity.class, pick).setup().get();
        ((EditText) select.findViewById(R.id.select_lang_search)).setText(prefix);
        ListView languages = select.findViewById(R.id.select_lang_list);
        assertEquals(1, languages.getCount());
        shadowOf(languages).performItemClick(0);
        assertTrue(select.isFinishing());
        shadowOf(main).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(language, ((TextView) main.findViewById(R.id.txtTo)).getText().toString());
    }

    /** Opens the online result row with the given text and waits for its translation. */
    String openResult(String word) throws InterruptedException {
        ListView results = main.findViewById(R.id.result_list);
        await(results, View.VISIBLE);
        int row = -1;
        for (int i = 0; i < results.getCount(); i++) {
            if (word.equals(results.getItemAtPosition(i))) {
                row = i;
            }
        }
        assertTrue(word, row >= 0);
        shadowOf(results).performItemClick(row);
        await(main.findViewById(R.id.translation_progress), View.GONE);
        return ((TextView) main.findViewById(R.id.meaning)).getText().toString();
    }

    static boolean showsText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void onlineSearchListsServerWordsInOtherPairsAndReportsUnknownWords() throws Exception {
        // English to Tamil: a word the offline list lacks is found online with its meaning, the
        // first time with the keyboard's search key.
        EditText search = main.findViewById(R.id.inputSearch);
        search.setText("slowl");
        assertEquals(View.VISIBLE, main.findViewById(R.id.online_search).getVisibility());
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("slowly / மெதுவாக", openResult("slowly"));

        // An unknown word: "not found", and the word is reported to the server twice.
        searchOnline("qzxw");
        await(main.findViewById(R.id.notfound), View.VISIBLE);
        for (int i = 0; i < 50 && (!server.log.exists() || Files.readAllLines(server.log.toPath()).size() < 2); i++) {
            Thread.sleep(100);
        }
        List<String> lines = Files.readAllLines(server.log.toPath(), StandardCharsets.UTF_8);
        assertTrue(lines.contains("DICTIONARY/insert_UW_Unique.php?WORD=qzxw"));
        assertTrue(lines.toString(), lines.stream().anyMatch(
                l -> l.matches("DICTIONARY/insert_UW_Duplicate\\.php\\?APP_ID=1&WORD=qzxw&TIMESTAMP=\\d{10}")));

        // Other pairs are searched online only, and unknown words there are not reported.
        pickSecondLanguage("fr", "French");
        searchOnline("wa");
        assertEquals("water / eau", openResult("water"));
        assertEquals(View.GONE, main.findViewById(R.id.details_layout).getVisibility());
        searchOnline("qzxy");
        await(main.findViewById(R.id.notfound), View.VISIBLE);
        Thread.sleep(300);
        assertEquals(lines, Files.readAllLines(server.log.toPath(), StandardCharsets.UTF_8));

        // Back in English to Tamil, the French translation is not taken as the Tamil meaning.
        pickSecondLanguage("tam", "Tamil");
        search.setText("water");
        shadowOf((ListView) main.findViewById(R.id.listViewSearch)).performItemClick(0);
        await(main.findViewById(R.id.translation_progress), View.GONE);
        assertEquals("தண்ணீர் / நீர்", ((TextView) main.findViewById(R.id.meaning)).getText().toString());
    }

    @Test
    public void openedWordShowsOnlineMeaningAndDetails() throws Exception {
        EditText search = main.findViewById(R.id.inputSearch);
        ListView suggestions = main.findViewById(R.id.listViewSearch);
        View details = main.findViewById(R.id.details_recycler);
        TextView meaning = main.findViewById(R.id.meaning);

        search.setText("friend");
        shadowOf(suggestions).performItemClick(0);
        await(main.findViewById(R.id.translation_progress), View.GONE);
        assertEquals("நண்பர் / நண்பன் / தோழன்", meaning.getText().toString());
        await(details, View.VISIBLE);
        assertTrue(showsText(details, "a person you know well and like, who is not family"));
        assertTrue(main.dbHelper.containsWord("friend"));

        // A word the server does not know keeps its offline meaning and gets no details.
        search.setText("walk");
        shadowOf(suggestions).performItemClick(0);
        await(main.findViewById(R.id.translation_progress), View.GONE);
        await(main.findViewById(R.id.progressbar), View.GONE);
        assertEquals("நட", meaning.getText().toString());
        assertEquals(View.GONE, details.getVisibility());
        assertEquals("நட", main.dbHelper.getMeaning("walk"));
    }
}
