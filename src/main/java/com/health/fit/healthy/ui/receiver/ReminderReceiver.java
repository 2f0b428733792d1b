/*
 * Broadcast receiver for daily reminders with two actions. One reads a record id, hour and minute
 * from extras and schedules an alarm that starts the notification service at the next occurrence
 * of that time. The other reads only an id and makes sure the alarm service is available. Both
 * drop the broadcast if an extra they need is missing, and the AlarmManager and request-code
 * counter are static, so all instances share them.
 */
package com.health.fit.healthy.ui.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.utils.Logger;
import com.health.fit.healthy.ui.service.NotifitcationService;

import java.util.Calendar;

public class ReminderReceiver extends BroadcastReceiver {
    /**
     * Incremented for every scheduled alarm so that each PendingIntent is distinct; reusing a code
     * with an equal intent would return the existing PendingIntent, and the new alarm would
     * replace the old one. The counter restarts from 10300 when the process restarts.
     */
    private static int requestCode = 10300;
    private static AlarmManager alarmManager;
    public static String extraId = StringDecoder.decode("");
    /**
     * Each extra key ends with the numeric value of its Calendar field constant.
     */
    public static String extraHour = StringDecoder.decode("") + Calendar.HOUR_OF_DAY;
    public static String extraMinute = StringDecoder.decode("") + Calendar.MINUTE;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (StringDecoder.decode("").equals(intent.getAction())) {
            if (!intent.hasExtra(extraId) || !intent.hasExtra(extraHour) || !intent.hasExtra(extraMinute)) {
                return;
            }
            // The (int) cast unboxes the extra as an Integer, so an extra of another type throws
            // ClassCastException.
            Integer id = (int) intent.getExtras().get(extraId);
            Integer hour = (int) intent.getExtras().get(extraHour);
            Integer minute = (int) intent.getExtras().get(extraMinute);
            scheduleDaily(context, id, hour, minute);
        } else if (StringDecoder.decode("").equals(intent.getAction())) {
            if (!intent.hasExtra(extraId)) {
                return;
            }
            Integer id = (int) intent.getExtras().get(extraId);
            handleReminder(context, id);
        }
    }

    private synchronized void scheduleAlarm(Context context, long when, PendingIntent alarmIntent) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }

        if (alarmManager == null) {
            return;
        }

        // From API 23 the alarm fires exactly even in Doze, from API 19 to 22 it fires exactly,
        // and older versions repeat it daily. The exact forms fire once, so a later day needs
        // another scheduleDaily call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, alarmIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, when, alarmIntent);
        } else {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, when, AlarmManager.INTERVAL_DAY,
                    alarmIntent);
        }
    }

    /**
     * Loads the shared AlarmManager if it is not cached yet, and returns early when the system
     * gives none.
     */
    private synchronized void prepareAlarm(Context context, int id) {
        Logger.info(StringDecoder.decode("") + id);

        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(""));
        }

        if (alarmManager == null) {
            return;
        }
    }

    /**
     * Schedules an alarm that starts the notification service for the given record at the
     * given time of day, on the next day if that time has already passed.
     */
    public synchronized void scheduleDaily(Context context, int id, int hour, int minute) {
        Logger.info(StringDecoder.decode("") + id + StringDecoder.decode("") + hour + StringDecoder.decode("") + minute);

        // Starts from now in the default time zone and keeps today's date while setting the time
        // of day.
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long atTime = cal.getTimeInMillis();

        // Example: at 14:30, hour 9 and minute 0 give today 09:00, which has passed, so the alarm
        // moves to tomorrow 09:00; at 08:00 it stays today. Adding a day on the Calendar handles
        // month and year rollovers.
        if (System.currentTimeMillis() > atTime) {
            cal.add(Calendar.DAY_OF_MONTH, 1);  //next triggering tomorrow
        }

        Intent intent = new Intent(context, NotifitcationService.class);
        intent.setAction(StringDecoder.decode(""));
        intent.putExtra(extraId, id);
        // Flags 0 together with a fresh request code give a new PendingIntent on every call.
        PendingIntent alarmIntent = PendingIntent.getService(context, requestCode++, intent, 0);

        Logger.info(StringDecoder.decode("") + id);
        scheduleAlarm(context, cal.getTimeInMillis(), alarmIntent);
    }

    /**
     * Makes sure the alarm manager is available for the given record.
     *
     * @param id record id
     */
    public synchronized void handleReminder(Context context, final int id) {
        Logger.info(StringDecoder.decode("") + id);

        prepareAlarm(context, id);
    }
}
