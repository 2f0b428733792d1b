/*
 * Drives CommonTrainingActivity under Robolectric by advancing the paused main looper's clock.
 * Full 21-day and eye sessions run to the result screen, and the tests check the counters each one
 * updates. Other tests cover pausing, head hints and the eye animations surviving a resize.
 * startTraining launches the screen from a host activity with speech silenced and answers its
 * speech-data check. showResult then finds the result screen among the started intents.
 */
package com.health.fit.healthy.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;

import com.health.fit.healthy.bean.ActionStatus;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.data.DailyCounter;
import com.health.fit.healthy.data.ProgramCatalog;
import com.health.fit.healthy.ui.base.TtsActivity;
import com.health.fit.healthy.ui.eye.EyeAnimControl;
import com.health.fit.healthy.ui.eye.FocusShiftAnim;
import com.health.fit.healthy.ui.eye.WaveMoveAnim;
import com.moveplus.officeworkout.fitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CommonTrainingActivityTest {

    /**
     * Robolectric's application, whose shadow records every activity start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fitDayRunsToResultAndUnlocksNextDay() {
        int left = DailyCounter.daysLeft(0);
        // The next undone day: with left days remaining, index 21 - left, e.g. 21 left gives index
        // 0, day 1.
        Day day = ProgramCatalog.getFirstProject().getDays().get(21 - left);
        ActivityController<CommonTrainingActivity> controller = startTraining(day, false);
        // Ten simulated minutes are enough to run every task of the day.
        idle(Duration.ofMinutes(10));

        assertTrue(controller.get().isFinishing());
        // Finishing the day moves the 21-day plan on by one.
        assertEquals(left - 1, DailyCounter.daysLeft(0));
        ResultActivity result = showResult();
        // The result screen shows the number of tasks run and the day number.
        assertEquals(String.valueOf(day.getTasks().size()), text(result, R.id.result_exercise_count));
        assertEquals(String.valueOf(day.getIndex()), text(result, R.id.result_day_time));
    }

    @Test
    public void eyeDayRunsItsAnimationsToResult() {
        int count = DailyCounter.getCount();
        int left = DailyCounter.daysLeft(0);
        Day day = ProgramCatalog.getSecondProjectDay(0);
        ActivityController<CommonTrainingActivity> controller = startTraining(day, true);
        idle(Duration.ofMinutes(5));

        assertTrue(controller.get().isFinishing());
        // An eye session raises the shared count but leaves the 21-day progress alone.
        assertEquals(count + 1, DailyCounter.getCount());
        assertEquals(left, DailyCounter.daysLeft(0));
        ResultActivity result = showResult();
        assertEquals(String.valueOf(day.getTasks().size()), text(result, R.id.result_exercise_count));
    }

    @Test
    public void pauseKeepsTheTaskPosition() {
        ActivityController<CommonTrainingActivity> controller =
                startTraining(ProgramCatalog.getFirstProject().getDays().get(0), false);
        CommonTrainingActivity activity = controller.get();
        idle(Duration.ofSeconds(20));
        int task = activity.getTaskIndex();
        int step = activity.getStepIndex();
        // After 20 seconds the session has moved past the first task.
        assertTrue(task > 0 && step >= 0);

        controller.pause();
        // While paused, ten simulated minutes change neither the task nor the step.
        idle(Duration.ofMinutes(10));
        assertEquals(ActionStatus.ACTION_PAUSE, activity.getActionStatus());
        assertEquals(task, activity.getTaskIndex());
        assertEquals(step, activity.getStepIndex());

        controller.resume();
        idle(Duration.ofSeconds(4));
        assertEquals(task, activity.getTaskIndex());
        // Four seconds after resuming, the same task moves on by exactly one step.
        assertEquals(step + 1, activity.getStepIndex());
    }

    @Test
    public void headHintsStartWithTheFirstOfTheTask() {
        // Speech on here, unlike startTraining, which silences it.
        TtsActivity.setSilenceEnabled(false);
        CommonTrainingActivity.start(Robolectric.setupActivity(Activity.class), ProgramCatalog.getSecondProjectDay(0), true, -1);
        CommonTrainingActivity activity = Robolectric
                .buildActivity(CommonTrainingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Before a task index is set there is no current hint; setting task 0 gives its first
        // hint.
        assertNull(activity.getCurrentHeadHint());
        activity.setTaskIndex(0);
        assertNotNull(activity.getCurrentHeadHint());
    }

    @Test
    public void eyeAnimationsRunOnceThroughAResize() {
        // Both eye animation views get a 300x400 layout and then, five seconds later, a 400x300
        // one. Each must report finished exactly once.
        WaveMoveAnim wave = new WaveMoveAnim(app);
        FocusShiftAnim focus = new FocusShiftAnim(app);
        Seen waveSeen = new Seen();
        Seen focusSeen = new Seen();
        wave.setEyeAnim(waveSeen);
        focus.setEyeAnim(focusSeen);
        wave.layout(0, 0, 300, 400);
        focus.layout(0, 0, 300, 400);
        idle(Duration.ofSeconds(5));
        wave.layout(0, 0, 400, 300);
        focus.layout(0, 0, 400, 300);
        idle(Duration.ofSeconds(20));
        // The focus animation ends within the first 25 seconds; the wave needs up to 75.
        assertEquals(1, focusSeen.finished);
        idle(Duration.ofSeconds(50));
        assertEquals(1, waveSeen.finished);
    }

    /** Counts the ends an eye animation reports to its screen. */
    private static class Seen implements EyeAnimControl {
        /**
         * Number of onFinished calls received.
         */
        int finished;

        public void advance(long millis) { }
        public void onFinished() { finished++; }
        public void resume() { }
        public void pause() { }
        public void stop() { }
    }

    /** Starts the screen as the day lists do, with speech off. */
    private ActivityController<CommonTrainingActivity> startTraining(Day day, boolean isEye) {
        // Silence must be set before the screen starts so that no speech is queued.
        TtsActivity.setSilenceEnabled(true);
        // The -1 is passed the way the day lists pass it; the host's start request is read back
        // just below.
        CommonTrainingActivity.start(Robolectric.setupActivity(Activity.class), day, isEye, -1);
        ActivityController<CommonTrainingActivity> controller = Robolectric
                .buildActivity(CommonTrainingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // the speech-data check covers the screen, then answers
        CommonTrainingActivity activity = controller.get();
        controller.pause();
        // The next started activity is the speech-data check the screen launched; it gets a
        // passing answer.
        shadowOf(activity).receiveResult(shadowOf(app).getNextStartedActivity(),
                TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        controller.resume();
        return controller;
    }

    private ResultActivity showResult() {
        // Intents started before the result screen are dropped from the queue.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (ResultActivity.class.getName().equals(next.getComponent().getClassName())) {
                return Robolectric.buildActivity(ResultActivity.class, next).setup().get();
            }
        }
        // Reached when the queue empties without a ResultActivity start.
        throw new AssertionError("no result screen");
    }

    private static void idle(Duration duration) {
        // Moves the main looper clock forward and runs every task that comes due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static String text(ResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
