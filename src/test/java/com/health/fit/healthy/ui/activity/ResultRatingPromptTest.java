/*
 * Counts how often closing a result screen starts the rating screen. The prompt comes at most five
 * times. After the rate or feedback button is used, it does not come again. finishResult builds
 * and tears down one result screen and counts the RatingStarActivity starts that follow. The setup
 * hook forces PrefUtils to reread preferences before each test.
 */
package com.health.fit.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.health.fit.healthy.ui.activity.rating.RatingStarActivity;
import com.health.fit.healthy.utils.PrefUtils;
import com.moveplus.officeworkout.fitness.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ResultRatingPromptTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reloadPrefs() throws Exception {
        // PrefUtils keeps an earlier test's preferences in a static; make it read this test's.
        Field dirty = PrefUtils.class.getDeclaredField("dirty");
        dirty.setAccessible(true);
        // Marks the cached preferences as stale so the next read loads them again.
        dirty.set(null, true);
    }

    @Test
    public void asksAtMostFiveTimes() {
        int asked = 0;
        // Seven result screens, of which only five may ask.
        for (int i = 0; i < 7; i++) {
            asked += finishResult();
        }
        assertEquals(5, asked);
    }

    @Test
    public void neverAsksAfterRateOrFeedback() {
        for (int button : new int[]{R.id.rating_action_btn, R.id.feedback_action_btn}) {
            // Both preference files are cleared so each button starts from a first prompt.
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
            app.getSharedPreferences(app.getPackageName(), 0).edit().clear().commit();
            assertEquals(1, finishResult());
            RatingStarActivity rating = Robolectric.setupActivity(RatingStarActivity.class);
            rating.findViewById(button).performClick();
            drainStarted();
            // After either button, a later result screen does not ask.
            assertEquals(0, finishResult());
        }
    }

    /** Shows and closes one result screen; 1 if it then asked for a rating. */
    private int finishResult() {
        ActivityController<ResultActivity> controller =
                Robolectric.buildActivity(ResultActivity.class, new Intent(app, ResultActivity.class)).setup();
        // Starts made while the screen is set up are dropped, so only those after it closes are
        // counted.
        drainStarted();
        controller.pause().stop().destroy();
        int asked = 0;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Starts without a component are skipped.
            if (next.getComponent() != null
                    && RatingStarActivity.class.getName().equals(next.getComponent().getClassName())) {
                asked++;
            }
        }
        return asked;
    }

    private void drainStarted() {
        // Empties the queue of started intents.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
    }
}
