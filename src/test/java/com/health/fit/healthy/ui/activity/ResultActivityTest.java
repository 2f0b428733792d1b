/*
 * Checks the result screen opened through ResultActivity.start. Fitness results show the 21-day
 * count and its congratulation text. Eye results show the shared count. Both show minutes and
 * exercise totals. The feel buttons allow one choice, and OK thanks the user and closes. The
 * screen is opened with the shared helpers from MainScreensTest.
 */
package com.health.fit.healthy.ui.activity;

import static com.health.fit.healthy.ui.activity.MainScreensTest.host;
import static com.health.fit.healthy.ui.activity.MainScreensTest.next;
import static com.health.fit.healthy.ui.activity.MainScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.health.fit.healthy.data.DailyCounter;
import com.moveplus.officeworkout.fitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the result screen with the eye flag, duration in milliseconds and exercise count,
     * then opens the intent it sends.
     */
    private ResultActivity show(boolean isEye, long duration, int count) {
        ResultActivity.start(host(), isEye, duration, count);
        return open(ResultActivity.class, next());
    }

    private static String text(ResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void fitnessAndEyeResultsShowTheirDayCountAndTotals() {
        DailyCounter.setDayValue(0, 7);
        // 5 * 60000 ms shows as 5 minutes, and 7 days done picks the seventh congratulation text.
        ResultActivity fit = show(false, 5 * 60000, 9);
        assertEquals(app.getString(R.string.congratulation_7), text(fit, R.id.congratulations_tv));
        assertEquals("7", text(fit, R.id.result_day_time));
        assertEquals("5", text(fit, R.id.result_min_count));
        assertEquals("9", text(fit, R.id.result_exercise_count));

        DailyCounter.incrementCount();
        // The eye result shows the shared count after the increment. Twenty seconds still shows as
        // 1 minute.
        ResultActivity eye = show(true, 20000, 4);
        assertEquals(app.getString(R.string.congratulation_eye), text(eye, R.id.congratulations_tv));
        assertEquals("1", text(eye, R.id.result_day_time));
        assertEquals("1", text(eye, R.id.result_min_count));
    }

    @Test
    public void feelButtonsSelectOneAndOkThanksAndCloses() {
        ResultActivity result = show(false, 60000, 3);
        // Lets timed main-thread work run before the buttons are used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int[] feel = {R.id.result_rate_1, R.id.result_rate_2, R.id.result_rate_3, R.id.result_rate_4};
        for (int chosen : feel) {
            result.findViewById(chosen).performClick();
            for (int id : feel) {
                // Only the button just clicked stays selected.
                assertEquals(id == chosen, result.findViewById(id).isSelected());
            }
        }
        assertTrue(result.findViewById(R.id.result_ok).isEnabled());
        // OK shows the thanks toast and closes the screen.
        result.findViewById(R.id.result_ok).performClick();
        assertEquals(app.getString(R.string.tks_fb_feel), ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }
}
