/*
 * Opens the result screen with hand-built RIGHT_V, WRONG_V, Status and optional lastSeven extras,
 * the same keys the quiz sends, then checks the count texts, the pie chart and the ways to leave.
 * slices flattens the chart's first data set into label=value text, so one comparison checks which
 * slices exist and in what order. The play-again checks read the started intent to see which kind
 * of quiz the new screen would run.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The quiz result screen: counts, chart slices, play again and the ways out.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizResultActivityTest {

    /**
     * lastSeven is put only when it is non-null, so passing null reproduces the intent of an
     * ordinary quiz, where the extra is absent.
     */
    private static QuizResultActivity open(int right, int wrong, int status, String lastSeven) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizResultActivity.class);
        intent.putExtra("RIGHT_V", right).putExtra("WRONG_V", wrong).putExtra("Status", status);
        if (lastSeven != null) {
            intent.putExtra("lastSeven", lastSeven);
        }
        return Robolectric.buildActivity(QuizResultActivity.class, intent).setup().get();
    }

    /** The chart's slices as "label=value" joined by spaces. */
    private static String slices(QuizResultActivity screen) {
        // Only the first data set is read, and each value is cast to int, so a slice value of 3.0
        // prints as 3.
        IPieDataSet set = ((PieChart) screen.findViewById(R.id.chart1)).getData().getDataSets().get(0);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            s.append(i == 0 ? "" : " ").append(set.getEntryForIndex(i).getLabel()).append('=').append((int) set.getEntryForIndex(i).getValue());
        }
        return s.toString();
    }

    @Test
    public void countsAndChartDrawOnlyNonZeroSlices() {
        QuizResultActivity screen = open(3, 1, 1, null);
        assertEquals("3", ((TextView) screen.findViewById(R.id.right)).getText().toString());
        assertEquals("1", ((TextView) screen.findViewById(R.id.wrong)).getText().toString());
        // The total is right plus wrong: 3 + 1 = 4.
        assertEquals("4", ((TextView) screen.findViewById(R.id.total)).getText().toString());
        assertEquals("right=3 wrong=1", slices(screen));
        IPieDataSet set = ((PieChart) screen.findViewById(R.id.chart1)).getData().getDataSets().get(0);
        int green = screen.getResources().getColor(android.R.color.holo_green_light);
        int red = screen.getResources().getColor(android.R.color.holo_red_light);
        // Colours follow the slice order: the right slice is green and comes first, the wrong
        // slice is red.
        assertEquals(green, set.getColor(0));
        assertEquals(red, set.getColor(1));

        // Zero counts are dropped: (4, 0) leaves only right and (0, 2) only wrong, while (0, 0)
        // still draws a single wrong=0 slice, so the chart is never empty.
        assertEquals("right=4", slices(open(4, 0, 1, null)));
        assertEquals("wrong=2", slices(open(0, 2, 1, null)));
        assertEquals("wrong=0", slices(open(0, 0, 1, null)));
    }

    @Test
    public void playAgainKeepsTheKindOfQuizAndEveryWayOutCloses() {
        // Status 2 is carried into the new quiz, and an absent lastSeven stays absent.
        QuizResultActivity screen = open(1, 1, 2, null);
        screen.findViewById(R.id.playagain).performClick();
        assertTrue(screen.isFinishing());
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(2, again.getIntExtra("Status", -1));
        assertEquals(null, again.getStringExtra("lastSeven"));

        // The seven-day flag is passed on with the status, so play again repeats the same kind of
        // quiz.
        screen = open(1, 1, 1, "last_seven_days");
        screen.findViewById(R.id.playagain).performClick();
        again = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, again.getIntExtra("Status", -1));
        assertEquals("last_seven_days", again.getStringExtra("lastSeven"));

        // Each way out gets a new screen so that one finishing cannot hide the result of another.
        screen = open(1, 0, 1, null);
        screen.findViewById(R.id.exit).performClick();
        assertTrue(screen.isFinishing());
        screen = open(1, 0, 1, null);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        screen = open(1, 0, 1, null);
        Toolbar bar = screen.findViewById(R.id.toolbar_selectlang);
        // The toolbar's navigation arrow is its ImageButton child, so every ImageButton child is
        // clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(screen.isFinishing());
    }
}
