/*
 * Plays Hangman entirely through its views. The hidden word is read back from the letter tiles,
 * and letters are tapped by their position in the A to Z grid. The chance counter, the six figure
 * parts and the success and failed panels are checked after each step. One test enters from the
 * Games tab and checks the hint against the QUIZ table. The others cover repeated letters, running
 * out of chances, the show-answer and next buttons, and the quit dialog.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.model.WordOfDayDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Hangman from the Games tab: the word and its hint, guesses, the ends of a round, the quit
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HangmanActivityTest {
    /**
     * Drawing order of the figure. The head shows from the start and each wrong guess reveals the
     * next entry, so index i is visible after i misses.
     */
    private static final int[] PARTS = {R.id.head, R.id.body, R.id.arm1, R.id.arm2, R.id.leg1, R.id.leg2};

    private static String text(HangmanActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private static int shown(HangmanActivity game, int id) {
        return game.findViewById(id).getVisibility();
    }

    /** The hidden word, read from its letter views. */
    private static String word(HangmanActivity game) {
        // Each child of the word layout is one letter tile, in order. Its text holds the letter
        // even while the colour keeps it hidden.
        ViewGroup word = game.findViewById(R.id.word);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < word.getChildCount(); i++) {
            s.append(((TextView) word.getChildAt(i)).getText());
        }
        return s.toString();
    }

    /** The letter's button in the grid. */
    private static View button(HangmanActivity game, char letter) {
        ViewGroup grid = game.findViewById(R.id.letters);
        // The grid is measured and laid out at a fixed size before a child is looked up, so its
        // buttons are in place although the test runs no real layout pass.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        // Buttons run from A in alphabetical order, so the letter minus 'A' is the index; for
        // example, 'C' gives 2. Only upper-case A to Z can be looked up this way.
        return grid.getChildAt(letter - 'A');
    }

    private static void press(HangmanActivity game, char letter) {
        button(game, letter).performClick();
    }

    /** Taps each letter of the word once. */
    private static void solve(HangmanActivity game) {
        String word = word(game);
        for (int i = 0; i < word.length(); i++) {
            // Only the first occurrence of each letter is tapped, because a letter already tried
            // stays disabled. For HELLO the taps are H, E, L, O.
            if (word.indexOf(word.charAt(i)) == i) {
                press(game, word.charAt(i));
            }
        }
    }

    @Test
    public void gamesTabHangmanIsWonByGuessingEveryLetter() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Lets the tab change finish on the main looper, so the Games page and its hangman card
        // exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.card_view_hangman).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        HangmanActivity game = Robolectric.buildActivity(HangmanActivity.class, start).setup().get();

        String word = word(game);
        // The hint must be the MEANING of the QUIZ row whose upper-cased ENGLISH equals the word
        // shown in the tiles.
        Cursor c = new WordOfDayDbHelper(game).getReadableDatabase().rawQuery("SELECT MEANING FROM QUIZ WHERE UPPER(ENGLISH) = ?", new String[]{word});
        assertTrue(c.moveToFirst());
        assertEquals("Hint: " + c.getString(0), text(game, R.id.hint));
        c.close();
        solve(game);
        assertEquals(View.VISIBLE, shown(game, R.id.success));
        assertEquals(View.GONE, shown(game, R.id.letters));
        // Guessing only right letters leaves all six chances.
        assertEquals("6", text(game, R.id.textViewChances));
        // Printed for the test output only; no assertion depends on it.
        System.out.println("Hangman: " + text(game, R.id.hint) + " -> " + word);
    }

    @Test
    public void rightLetterRevealsEveryPlaceWrongOnesCountDownToTheAnswer() {
        HangmanActivity game = Robolectric.buildActivity(HangmanActivity.class).setup().get();
        // New game until the word holds a letter twice.
        char twice = 0;
        // Up to 100 new games are tried. twice stays the char zero while no letter repeats, and
        // otherwise ends as the last repeated letter found in the word.
        for (int round = 0; round < 100 && twice == 0; round++) {
            String word = word(game);
            for (char letter : word.toCharArray()) {
                twice = word.indexOf(letter) != word.lastIndexOf(letter) ? letter : twice;
            }
            if (twice == 0) {
                game.findViewById(R.id.buttonNewGame).performClick();
            }
        }
        String word = word(game);
        ViewGroup letters = game.findViewById(R.id.word);
        // Before a guess, a letter is the colour of its tile.
        TextView hidden = (TextView) letters.getChildAt(0);
        Bitmap tile = ((BitmapDrawable) hidden.getBackground()).getBitmap();
        // A hidden letter's text colour equals the centre pixel of its tile bitmap, so it cannot
        // be seen before it is guessed.
        assertEquals(tile.getPixel(tile.getWidth() / 2, tile.getHeight() / 2), hidden.getCurrentTextColor());
        press(game, twice);
        for (int i = 0; i < word.length(); i++) {
            // After one tap, every place holding the repeated letter turns black and no other
            // place does.
            assertEquals(word.charAt(i) == twice, ((TextView) letters.getChildAt(i)).getCurrentTextColor() == Color.BLACK);
        }
        assertEquals("6", text(game, R.id.textViewChances));

        StringBuilder misses = new StringBuilder();
        // Takes the first six letters from A upward that are absent from the word. For APPLE these
        // are B, C, D, F, G, H.
        for (char c = 'A'; misses.length() < 6; c++) {
            misses.append(word.indexOf(c) < 0 ? "" + c : "");
        }
        assertEquals(View.VISIBLE, shown(game, R.id.head));
        for (int i = 1; i <= 5; i++) {
            assertEquals(View.INVISIBLE, shown(game, PARTS[i]));
            press(game, misses.charAt(i - 1));
            assertEquals(View.VISIBLE, shown(game, PARTS[i]));
            // Chances fall by one per miss: after the i-th miss the counter shows 6 - i.
            assertEquals("" + (6 - i), text(game, R.id.textViewChances));
        }
        // A letter already tried stays disabled for the rest of the round.
        assertFalse(button(game, misses.charAt(0)).isEnabled());
        // The sixth miss ends the round with zero chances, hides the grid and shows the answer.
        press(game, misses.charAt(5));
        assertEquals("0", text(game, R.id.textViewChances));
        assertEquals(View.VISIBLE, shown(game, R.id.failed));
        assertEquals(View.GONE, shown(game, R.id.letters));
        assertEquals("Answer is : " + word, text(game, R.id.textViewWrong));

        // Next starts a fresh round: six chances, only the head drawn, every letter open.
        game.findViewById(R.id.failNext).performClick();
        assertEquals("6", text(game, R.id.textViewChances));
        assertEquals(View.GONE, shown(game, R.id.failed));
        assertEquals(View.VISIBLE, shown(game, R.id.letters));
        for (int i = 1; i <= 5; i++) {
            assertEquals(View.INVISIBLE, shown(game, PARTS[i]));
        }
        assertTrue(button(game, misses.charAt(0)).isEnabled());
    }

    @Test
    public void showAnswerNextAfterSuccessAndQuitDialog() {
        HangmanActivity game = Robolectric.buildActivity(HangmanActivity.class).setup().get();
        String word = word(game);
        // Show answer counts as a lost round: chances drop to zero and the failed panel shows the
        // word.
        game.findViewById(R.id.buttonShowAnswer).performClick();
        assertEquals(View.VISIBLE, shown(game, R.id.failed));
        assertEquals("0", text(game, R.id.textViewChances));
        assertEquals("Answer is : " + word, text(game, R.id.textViewWrong));
        game.findViewById(R.id.failNext).performClick();
        assertEquals(View.GONE, shown(game, R.id.failed));
        assertEquals(View.VISIBLE, shown(game, R.id.letters));
        assertEquals("6", text(game, R.id.textViewChances));

        solve(game);
        // After a win the show-answer button is hidden, and successNext brings it back together
        // with the grid.
        assertEquals(View.GONE, shown(game, R.id.buttonShowAnswer));
        game.findViewById(R.id.successNext).performClick();
        assertEquals(View.GONE, shown(game, R.id.success));
        assertEquals(View.VISIBLE, shown(game, R.id.letters));
        assertEquals(View.VISIBLE, shown(game, R.id.buttonShowAnswer));

        // Back asks first: No stays, Yes leaves. The back arrow asks the same.
        game.onBackPressed();
        // The quit dialog is the latest dialog Robolectric recorded, and its message must be the
        // hangman_quit string.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.hangman_quit), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs whatever the click posted to the main looper before the dialog and the activity are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());
        // The layout's back arrow must raise the same dialog, and its positive button must finish
        // the game.
        game.findViewById(R.id.hangman_back).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
