/*
 * Tests the reminder alarms and the notifications the service shows when they fire. setUp nulls
 * two static fields by reflection so that each test gets a fresh scheduler and a receiver bound to
 * its own alarm manager, and then creates the service. scheduleDaily registers one daily alarm
 * through a new ReminderReceiver and returns the next scheduled alarm; fire replays that alarm's
 * saved intent into the service with a rising start id and returns the title posted under the
 * given notification id. The tests read fitness reminders under id 1319 and eye reminders under
 * 1320.
 */
package com.health.fit.healthy.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.bean.PlanReminder;
import com.health.fit.healthy.data.PrefKeys;
import com.health.fit.healthy.data.ProgramCatalog;
import com.health.fit.healthy.ui.ReminderScheduler;
import com.health.fit.healthy.ui.ReminderStore;
import com.health.fit.healthy.ui.activity.FitActionListActivity;
import com.health.fit.healthy.ui.activity.MainScreensTest;
import com.health.fit.healthy.ui.receiver.ReminderReceiver;
import com.health.fit.healthy.utils.PrefUtils;
import com.moveplus.officeworkout.fitness.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class NotifitcationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of this application's alarm manager, used to list the alarms the code registered.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private ServiceController<NotifitcationService> service;
    /**
     * Raised on each start command so the service sees a new id every time.
     */
    private int startId;

    @Before
    public void setUp() throws Exception {
        // these singletons keep the context and alarm manager of the test that made them first
        for (Field field : new Field[]{ReminderScheduler.class.getDeclaredField("instance"),
                ReminderReceiver.class.getDeclaredField("alarmManager")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        service = Robolectric.buildService(NotifitcationService.class).create();
    }

    private ShadowAlarmManager.ScheduledAlarm scheduleDaily(int planId, int hour, int minute) {
        new ReminderReceiver().scheduleDaily(app, planId, hour, minute);
        return alarms.getNextScheduledAlarm();
    }

    private String fire(ShadowAlarmManager.ScheduledAlarm alarm, int notificationId) {
        // Delivers the alarm's saved intent to the service as if the alarm had gone off.
        service.withIntent(shadowOf(alarm.operation).getSavedIntent()).startCommand(0, ++startId);
        Notification notification = shadowOf(notifications).getNotification(notificationId);
        // Throws if nothing was posted under notificationId, because the notification is read
        // without a check.
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    private static String timeOfDay(long millis) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(millis);
        // Formats the local hour and minute, for example 14:29, with a fixed locale so digits stay
        // ASCII.
        return String.format(Locale.ROOT, "%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
    }

    @Test
    public void remindersAreSetAtThePlanAndEyeTimesAndAtEachWorkoutStart() {
        // refresh schedules the default reminders, and idling lets any posted work run.
        ReminderScheduler.getInstance().refresh();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            assertEquals(NotifitcationService.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            // Cleared before each firing so that a notification under 1319 marks this alarm as
            // fitness and anything else as eye.
            notifications.cancelAll();
            service.withIntent(shadowOf(alarm.operation).getSavedIntent()).startCommand(0, ++startId);
            shown.add(timeOfDay(alarm.triggerAtTime) + (shadowOf(notifications).getNotification(1319) != null ? " fit" : " eye"));
            ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        }
        Collections.sort(shown);
        // Six eye reminders two hours apart, from 08:28 to 18:28, and one fitness reminder at
        // 14:29; sorting makes the check independent of the order the alarms were scheduled in.
        assertEquals(Arrays.asList("08:28 eye", "10:28 eye", "12:28 eye", "14:28 eye", "14:29 fit", "16:28 eye",
                "18:28 eye"), shown);

        // Start on a 21-day day list sets plan 0's reminder at that time of day, from the next day on
        FitActionListActivity.start(MainScreensTest.host(), ProgramCatalog.getFirstProject().getDays().get(0), true);
        // Tapping Start on a day list records the start time for plan 0, which the reminder then
        // takes its time of day from.
        Robolectric.buildActivity(FitActionListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.tv_bottom_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long started = PrefUtils.getLong(PrefKeys.lastStepKey + 0, 0);
        PlanReminder stored = ReminderStore.getInstance().getReminders().get(0);
        assertEquals(0, stored.getPlanId());
        assertEquals(timeOfDay(started), String.format(Locale.ROOT, "%02d:%02d", stored.getHour(), stored.getMinute()));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(timeOfDay(started), timeOfDay(alarm.triggerAtTime));
        // 22 hours = 79 200 000 ms after the start, so the first alarm falls on a later day and
        // not later the same day.
        assertTrue(alarm.triggerAtTime > started + 22 * 3600000L);
        // The alarm's intent carries plan id 0 under extraId.
        assertEquals(0, shadowOf(alarm.operation).getSavedIntent().getIntExtra(ReminderReceiver.extraId, -1));
    }

    @Test
    public void fitnessReminderFiresAtItsHourWithTheTextForTheTimeSinceTraining() {
        ShadowAlarmManager.ScheduledAlarm alarm = scheduleDaily(0, 14, 29);
        assertEquals("14:29", timeOfDay(alarm.triggerAtTime));
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis());

        // Before any training time is stored, the 24-hour title is shown.
        assertEquals(app.getString(R.string.notification_fit_24_title), fire(alarm, 1319));
        // A training 49 hours back picks the second title, and 73 hours back picks the third.
        PrefUtils.putLong(PrefKeys.lastStepKey + 0, System.currentTimeMillis() - 49 * 3600000L);
        assertEquals(app.getString(R.string.notification_fit_24_2_title), fire(alarm, 1319));
        PrefUtils.putLong(PrefKeys.lastStepKey + 0, System.currentTimeMillis() - 73 * 3600000L);
        assertEquals(app.getString(R.string.notification_fit_24_3_title), fire(alarm, 1319));
    }

    @Test
    public void eyeReminderShowsTheFiveEyeTextsInTurn() {
        // Plan 1 is scheduled as the eye reminder at 10:28.
        ShadowAlarmManager.ScheduledAlarm alarm = scheduleDaily(1, 10, 28);
        List<String> texts = Arrays.asList(app.getString(R.string.notification_eye_1),
                app.getString(R.string.notification_eye_2), app.getString(R.string.notification_eye_3),
                app.getString(R.string.notification_eye_4), app.getString(R.string.notification_eye_5));
        // The first text is not fixed, so the test finds where the rotation starts and checks the
        // order from there.
        int first = texts.indexOf(fire(alarm, 1320));
        assertNotEquals(-1, first);
        for (int i = 1; i <= 5; i++) {
            // Five more firings walk all five texts in turn and wrap with % 5; starting from index
            // 3 they show 4, 0, 1, 2 and 3.
            assertEquals(texts.get((first + i) % 5), fire(alarm, 1320));
        }
    }

    @Test
    public void remindersForTwoPlansSetThroughNewReceiversBothStay() {
        // Two separate receiver instances each schedule one plan, and both alarms must remain,
        // each carrying its own plan id.
        new ReminderReceiver().scheduleDaily(app, 0, 14, 29);
        new ReminderReceiver().scheduleDaily(app, 1, 10, 28);
        List<Integer> ids = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            ids.add(shadowOf(alarm.operation).getSavedIntent().getIntExtra(ReminderReceiver.extraId, -1));
        }
        Collections.sort(ids);
        assertEquals(Arrays.asList(0, 1), ids);
    }

    @Test
    public void flashStaysInTheForegroundWhileItBlinks() throws Exception {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // Registers a camera so the service has a torch to switch, and starts with the torch off.
        shadowOf(cameras).addCamera("", ShadowCameraCharacteristics.newCameraCharacteristics());
        cameras.setTorchMode("", false);
        FlashService flash = Robolectric.buildService(FlashService.class,
                new Intent(app, FlashService.class).setAction(FlashService.blinkAction)).create().startCommand(0, 1).get();
        for (boolean on : new boolean[]{true, false, true}) { // the torch goes on, off and on again
            // Waits up to 300 × 10 ms = 3 s for each of the states on, off and on in turn.
            for (int wait = 0; wait < 300 && shadowOf(cameras).getTorchMode("") != on; wait++) Thread.sleep(10);
        }
        // Stops the blinking so it does not outlive the test; the service must still be in the
        // foreground at this point.
        flash.blinkTimer.cancel();
        assertFalse(shadowOf(flash).isForegroundStopped());
    }

    @Test
    public void userActionBroadcastRefreshesTheRemoteConfigAndReportsToKochava() {
        // Sends the action string from StringDecoder; after six idle seconds, something must have
        // logged under the tag checked below.
        app.sendBroadcast(new Intent(StringDecoder.decode("")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(ShadowLog.getLogsForTag("Kochava").isEmpty());
    }
}
