/*
 * Checks the rating screen's three buttons and the guide screen that follows a rating. tap()
 * launches the star screen from the shared host, clicks one button, asserts that the screen is
 * finishing and then takes it through pause, stop and destroy before returning it, so each call
 * leaves nothing running.
 */
package com.health.fit.healthy.ui.activity.rating;

import static com.health.fit.healthy.ui.activity.MainScreensTest.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.moveplus.officeworkout.fitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RatingScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the stars, taps one button and closes the screen (its stars would play on). */
    private RatingStarActivity tap(int button) {
        RatingStarActivity.launch(host());
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<RatingStarActivity> controller =
                Robolectric.buildActivity(RatingStarActivity.class, intent).setup();
        controller.get().findViewById(button).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        return controller.get();
    }

    @Test
    public void closeFeedbackAndRateEachLeaveTheStars() {
        // Close finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(tap(R.id.close_btn)).getResultCode());
        tap(R.id.feedback_action_btn);
        // Feedback starts no other screen.
        assertNull(shadowOf(app).getNextStartedActivity());

        tap(R.id.rating_action_btn);
        // Rate starts an intent whose data string ends with this app's package name.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().endsWith(app.getPackageName()));
        // A second of idling later, the guide screen is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RatingGuideActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideClosesItself() {
        RatingGuideActivity guide = Robolectric.buildActivity(RatingGuideActivity.class).setup().get();
        // With no input, the guide finishes itself within three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(guide.isFinishing());
    }
}
