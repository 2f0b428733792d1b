/*
 * Feeds fake sensor events to StepService and checks the counts saved in StepDatabase, the text of
 * the step notification, the goal notifications and the cleanup on destroy. stepsSavedToday sums
 * today's records, so each test compares against its own starting value; send dispatches one event
 * to the registered listeners; idle advances the main looper clock. Tests idle 61 seconds after
 * the events so the service's saving timer has run.
 */
package com.health.fit.healthy.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.health.fit.healthy.bean.step.StepData;
import com.health.fit.healthy.db.StepDatabase;
import com.health.fit.healthy.utils.AppUtils;
import com.moveplus.officeworkout.fitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StepServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowSensorManager sensors =
            shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));

    private static int stepsSavedToday() {
        int steps = 0;
        for (StepData data : StepDatabase.getInstance().queryByDate(AppUtils.getToday())) {
            // Sums every record saved for today, so steps left by earlier tests are already in
            // each test's before value.
            steps += data.getStep();
        }
        return steps;
    }

    private void send(Sensor sensor, float... values) {
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void stepCounterStepsAreSavedByTheTimerAndShownInTheStepNotification() {
        // The sensor is added before the service is created, so the service can register on it.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        int before = stepsSavedToday();
        Robolectric.buildService(StepService.class).create();

        // Readings of 5000, 5040 and 5150 count only the rise from the first one: 5150 - 5000 =
        // 150 steps.
        send(counter, 5000);
        send(counter, 5040);
        send(counter, 5150);
        idle(61000);
        assertEquals(before + 150, stepsSavedToday());

        NotifitcationService service = Robolectric.buildService(NotifitcationService.class).create().get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Inflates the notification's remote views to read the step count they show.
        View view = notification.contentView.apply(app, null);
        assertEquals(String.valueOf(before + 150),
                ((TextView) view.findViewById(R.id.step_count)).getText().toString());
    }

    @Test
    public void accelerometerStepsCountOnceAStreakOfTenIsReached() throws InterruptedException {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        int before = stepsSavedToday();
        Robolectric.buildService(StepService.class).create();

        // Each of the 12 steps is a rising z ramp from 8 to 14, followed by 300 ms of real time.
        for (int step = 0; step < 12; step++) {
            for (float magnitude : new float[]{8, 10, 12, 14}) {
                send(accelerometer, 0, 0, magnitude);
            }
            Thread.sleep(300); // the detector and counter time steps by the wall clock
        }
        // A final low reading ends the last ramp; all 12 steps are counted once the streak has
        // passed ten.
        send(accelerometer, 0, 0, 8);
        idle(61000);
        assertEquals(before + 12, stepsSavedToday());
    }

    @Test
    public void eachStepGoalNotifiesOnceADay() {
        StepService service = Robolectric.buildService(StepService.class).create().get();
        ShadowApplication shadowApp = shadowOf(app);
        while (shadowApp.getNextStartedService() != null) ;

        long[] totals = {1900, 2100, 2500, 5100, 6000, 10100, 20100, 25000, 30100, 31000};
        int[] notified = new int[totals.length];
        for (int i = 0; i < totals.length; i++) {
            // Each call adds the difference from today's current total, so the running total lands
            // exactly on totals[i].
            service.recordSteps((int) (totals[i] - StepService.getTodaySteps()));
            Intent started;
            while ((started = shadowApp.getNextStartedService()) != null) {
                assertEquals(NotifitcationService.class.getName(), started.getComponent().getClassName());
                notified[i]++;
            }
        }
        // Only totals that cross a new goal notify (2100, 5100, 10100, 20100, 30100); later totals
        // within the same band, such as 2500 or 25000, do not repeat it.
        assertEquals("[0, 1, 0, 1, 0, 1, 1, 0, 1, 0]", java.util.Arrays.toString(notified));
    }

    @Test
    public void destroyedServiceLetsGoOfItsReceiverSensorsAndTimer() {
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        int before = stepsSavedToday();
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        ServiceController<StepService> controller = Robolectric.buildService(StepService.class).create();
        controller.destroy();

        // After destroy, the step counter listener is gone and the registered receivers are back
        // to their earlier count.
        assertFalse(sensors.hasListener(controller.get().stepCounterListener));
        assertEquals(receivers, shadowOf(app).getRegisteredReceivers().size());
        send(counter, 5000);
        send(counter, 5150);
        idle(61000);
        // Events sent after destroy are never saved, even after the timer period has passed.
        assertEquals(before, stepsSavedToday());
    }
}
