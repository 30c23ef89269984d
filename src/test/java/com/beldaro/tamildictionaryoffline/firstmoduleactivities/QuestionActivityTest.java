/*
 * Exercises the quiz screen against its QUIZ and word-of-day tables through WordOfDayDbHelper,
 * with QuizScorePrefs holding the stored score. answerOf finds the right answer by querying the
 * table with the shown question, and option picks a button whose text matches, or does not match,
 * that answer. A quiz is started either from a main-screen tab card, whose started intent is
 * replayed into a new QuestionActivity, or with no intent at all. The tests cover scoring, marking
 * answers, the automatic advance, the rules for quitting, the result extras and the seven-day
 * quiz.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.QuizScorePrefs;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.data.Word;
import com.beldaro.tamildictionaryoffline.model.WordOfDayDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/**
 * Quizzes from the Games tab and the last-seven-days quiz from the Home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    /**
     * Buttons are searched in this order, so option returns the earliest match from A to D.
     */
    private static final int[] OPTIONS = {R.id.quizAnsA, R.id.quizAnsB, R.id.quizAnsC, R.id.quizAnsD};
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The right option for the shown question, read from the quiz table. */
    private String answerOf(QuestionActivity quiz, int status) {
        // Status 1 shows an English word, so its answer is the MEANING column; any other status is
        // looked up the other way round.
        String sql = status == 1 ? "SELECT MEANING FROM QUIZ WHERE ENGLISH = ?" : "SELECT ENGLISH FROM QUIZ WHERE MEANING = ?";
        WordOfDayDbHelper words = new WordOfDayDbHelper(app);
        // The question is bound as a parameter, so text holding a quote such as an apostrophe
        // needs no escaping.
        Cursor c = words.getReadableDatabase().rawQuery(sql, new String[]{text(quiz, R.id.quizQuestion)});
        // If the shown question is not in QUIZ the test stops here rather than returning a wrong
        // answer.
        assertTrue(c.moveToFirst());
        String answer = c.getString(0);
        c.close();
        words.close();
        return answer;
    }

    /** The first option whose text is (or, with right false, is not) the given answer. */
    private static Button option(QuestionActivity quiz, String answer, boolean right) {
        for (int id : OPTIONS) {
            Button b = quiz.findViewById(id);
            // Comparing equals(answer) with right returns the matching button when right is true
            // and the first non-matching one when it is false; null is returned only if no button
            // qualifies.
            if (b.getText().toString().equals(answer) == right) {
                return b;
            }
        }
        return null;
    }

    private static Intent openFromTab(int tab, int view) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(view).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void gamesTabQuizScoresAndEndsOnResultScreen() {
        Intent start = openFromTab(3, R.id.card_view_E_to_M);
        assertEquals(QuestionActivity.class.getName(), start.getComponent().getClassName());
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class, start).setup().get();
        // The score is read before answering: a right answer adds two, so 10 becomes 12.
        int score = new QuizScorePrefs(app).getScore();

        option(quiz, answerOf(quiz, 1), true).performClick();
        assertEquals(score + 2, new QuizScorePrefs(app).getScore());
        quiz.findViewById(R.id.quit).performClick();
        // Because a question was answered, quit asks first, and ok on that dialog finishes the
        // quiz and starts the result screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(quiz.isFinishing());

        Intent result = shadowOf(quiz).getNextStartedActivity();
        QuizResultActivity screen = Robolectric.buildActivity(QuizResultActivity.class, result).setup().get();
        // One right, none wrong and a total of one: the total counts answered questions, not
        // questions shown.
        assertEquals("1", text(screen, R.id.right));
        assertEquals("0", text(screen, R.id.wrong));
        assertEquals("1", text(screen, R.id.total));
        System.out.println("Quiz: " + text(quiz, R.id.quizQuestion) + " -> 1 right, score " + new QuizScorePrefs(app).getScore());
    }

    @Test
    public void tamilToEnglishWrongAnswerShowsRightOptionNextAndTimer() {
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class, openFromTab(3, R.id.card_view_M_to_E)).setup().get();
        String answer = answerOf(quiz, 2);
        int score = new QuizScorePrefs(app).getScore();
        Button next = quiz.findViewById(R.id.next);
        // Next stays unclickable until an option has been chosen.
        assertFalse(next.isClickable());

        Button wrong = option(quiz, answer, false);
        wrong.performClick();
        assertEquals(score, new QuizScorePrefs(app).getScore());
        // Index 2 of getCompoundDrawables is the right-hand drawable; the right option gets the
        // tick even when a wrong one was tapped.
        assertEquals(R.drawable.ic_right_tick, shadowOf(option(quiz, answer, true).getCompoundDrawables()[2]).getCreatedFromResId());
        assertEquals(R.drawable.ic_wrong_cross, shadowOf(wrong.getCompoundDrawables()[2]).getCreatedFromResId());
        // Answered options take no second tap.
        assertFalse(wrong.isClickable());
        assertTrue(next.isClickable());

        next.performClick();
        assertEquals("Q.2", text(quiz, R.id.questionCount));
        // The new question has a different answer, and the marks from the previous one are
        // cleared.
        assertNotEquals(answer, answerOf(quiz, 2));
        assertNull(wrong.getCompoundDrawables()[2]);

        // Unanswered, the question stays; answered, it moves on by itself after two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Q.2", text(quiz, R.id.questionCount));
        option(quiz, answerOf(quiz, 2), true).performClick();
        // A right answer starts a two-second advance, so Q.2 becomes Q.3, while the three idle
        // seconds before it, with no answer, changed nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Q.3", text(quiz, R.id.questionCount));
    }

    @Test
    public void quitLeavesAtOnceUnansweredElseAsks() {
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // With nothing answered, back finishes at once with a toast and no result screen is
        // started.
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
        assertEquals("Not Attempted ..!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(quiz).getNextStartedActivity());

        quiz = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // The quit button takes the same early exit but shows a different toast text.
        quiz.findViewById(R.id.quit).performClick();
        assertTrue(quiz.isFinishing());
        assertEquals("Not attempted", ShadowToast.getTextOfLatestToast());

        // The toolbar's back arrow asks once something is answered.
        quiz = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        // A wrong answer on Q.1 gives the quiz something answered, so leaving now asks.
        option(quiz, answerOf(quiz, 1), false).performClick();
        Toolbar bar = quiz.findViewById(R.id.toolbar);
        // The toolbar's navigation arrow is its ImageButton child, so every ImageButton child is
        // clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel keeps the quiz, and its timer still moves on to the next question.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(quiz.isFinishing());
        // The two-second advance started by the earlier answer still runs after Cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Q.2", text(quiz, R.id.questionCount));

        option(quiz, answerOf(quiz, 1), true).performClick();
        quiz.findViewById(R.id.quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Intent result = shadowOf(quiz).getNextStartedActivity();
        // Q.1 wrong and Q.2 right give one of each; with no starting intent the quiz still reports
        // Status 1, and lastSeven is sent only for the seven-day quiz.
        assertEquals(1, result.getIntExtra("RIGHT_V", -1));
        assertEquals(1, result.getIntExtra("WRONG_V", -1));
        assertEquals(1, result.getIntExtra("Status", -1));
        assertNull(result.getStringExtra("lastSeven"));
    }

    @Test
    public void randomQuizGoesOnAfterAWordWithAnApostrophe() {
        SQLiteDatabase words = new WordOfDayDbHelper(app).getWritableDatabase();
        // Emptying QUIZ and inserting one row makes that row the only possible first question.
        words.execSQL("DELETE FROM QUIZ");
        words.execSQL("INSERT INTO QUIZ VALUES (?, ?)", new Object[]{"don't", "வேண்டாம்"});
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        assertEquals("don't", text(quiz, R.id.quizQuestion));
        // This row is added after the quiz has started, so the next question has to come from a
        // fresh read of the table; Cat is the only row not yet asked.
        words.execSQL("INSERT INTO QUIZ VALUES (?, ?)", new Object[]{"Cat", "பூனை"});
        option(quiz, "வேண்டாம்", true).performClick();
        quiz.findViewById(R.id.next).performClick();
        assertEquals("Cat", text(quiz, R.id.quizQuestion));
        words.close();
    }

    @Test
    public void homeTabLastSevenDaysAsksYesterdayBackToAWeekAgo() {
        Intent start = openFromTab(0, R.id.last_seven_day);
        QuestionActivity quiz = Robolectric.buildActivity(QuestionActivity.class, start).setup().get();
        assertEquals(quiz.getString(R.string.last_seven_days), text(quiz, R.id.title));
        WordOfDayDbHelper words = new WordOfDayDbHelper(app);
        // Keys are a two-digit day, a dash and the English month abbreviation, upper-cased before
        // the word-of-day lookup.
        SimpleDateFormat key = new SimpleDateFormat("dd-MMM", Locale.ENGLISH);
        // Q.1 asks yesterday's word and Q.7 the word from seven days back.
        for (int day = 1; day <= 7; day++) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, -day);
            Word word = words.getWordOfDay(key.format(calendar.getTime()).toUpperCase());
            assertEquals("Q." + day, text(quiz, R.id.questionCount));
            assertEquals(word.getEnglish(), text(quiz, R.id.quizQuestion));
            // Only day 3 is answered wrongly, which gives six right and one wrong.
            option(quiz, word.getMeaning(), day != 3).performClick();
            quiz.findViewById(R.id.next).performClick();
        }
        // Next on the seventh question finishes the quiz and opens the result screen without
        // asking.
        assertTrue(quiz.isFinishing());
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(6, result.getIntExtra("RIGHT_V", -1));
        assertEquals(1, result.getIntExtra("WRONG_V", -1));
        assertEquals("last_seven_days", result.getStringExtra("lastSeven"));
    }
}
