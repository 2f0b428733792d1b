/*
 * Sends plan reminders as broadcasts carrying a plan id, hour and minute. refresh sends each open
 * stored reminder, or one default when none are stored, and then six fixed broadcasts. addReminder
 * stores and saves a reminder through ReminderStore before announcing it. Every broadcast uses the
 * application context set in getInstance, so getInstance must run first.
 */
package com.health.fit.healthy.ui;

import android.content.Context;
import android.content.Intent;

import com.health.fit.healthy.FitApplication;
import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.bean.PlanReminder;
import com.health.fit.healthy.data.PrefKeys;
import com.health.fit.healthy.utils.Logger;
import com.health.fit.healthy.utils.PrefUtils;
import com.health.fit.healthy.ui.receiver.ReminderReceiver;

import java.util.Calendar;
import java.util.List;

public class ReminderScheduler {
    private static ReminderScheduler instance;

    public static final String ACTION_REMINDER = StringDecoder.decode("");
    private static Context appContext;


    private ReminderScheduler() {


    }

    /**
     * Double-checked creation; appContext is taken from FitApplication inside the lock.
     */
    public static ReminderScheduler getInstance() {
        if (instance == null) {
            synchronized (ReminderScheduler.class) {
                if (instance == null) {
                    instance = new ReminderScheduler();
                }
                appContext = FitApplication.getContext();
            }
        }
        return instance;
    }

    public void refresh() {
        sendAllReminders();
    }

    private void sendAllReminders() {
        // getReminders returns new objects, so nothing here changes the store. Closed reminders
        // are skipped; only a null or empty list falls back to the default.
        List<PlanReminder> reminders = ReminderStore.getInstance().getReminders();
        if (reminders != null && reminders.size() != 0) {
            for (PlanReminder reminder : reminders) {
                if (reminder.isOpen()) {
                    Intent intent = new Intent();
                    intent.setAction(StringDecoder.decode(""));
                    intent.putExtra(ReminderReceiver.extraId, reminder.getPlanId());
                    intent.putExtra(ReminderReceiver.extraHour, reminder.getHour());
                    intent.putExtra(ReminderReceiver.extraMinute, reminder.getMinute());
                    appContext.sendBroadcast(intent);
                }
            }
        } else {
            // Default broadcast: plan id 0 at 14:29.
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(ReminderReceiver.extraId, 0);
            intent.putExtra(ReminderReceiver.extraHour, 14);
            intent.putExtra(ReminderReceiver.extraMinute, 29);
            appContext.sendBroadcast(intent);
        }
        // Sent on every refresh whatever is stored: plan id 1 at 8:28, 10:28 and so on up to
        // 18:28.
        int[] hours = new int[]{8, 10, 12, 14, 16, 18};
        for (int i = 0; i < hours.length; i++) {
            Intent intent = new Intent();
            intent.setAction(StringDecoder.decode(""));
            intent.putExtra(ReminderReceiver.extraId, 1);
            intent.putExtra(ReminderReceiver.extraHour, hours[i]);
            intent.putExtra(ReminderReceiver.extraMinute, 28);
            appContext.sendBroadcast(intent);
        }
    }

    /**
     * Saves before broadcasting, so the stored list already holds this reminder when receivers
     * act. The action depends on open.
     */
    public synchronized void addReminder(int planId, int hour, int minute, boolean open) {
        Logger.info(StringDecoder.decode("") + planId + StringDecoder.decode("") + hour + StringDecoder.decode("") + minute + StringDecoder.decode("") + open);
        ReminderStore.getInstance().addReminder(new PlanReminder(planId, hour, minute, open));

        ReminderStore.getInstance().save();

        Intent intent = new Intent();
        if (open) {
            intent.setAction(StringDecoder.decode(""));
        } else {
            intent.setAction(StringDecoder.decode(""));
        }
        intent.putExtra(ReminderReceiver.extraId, planId);
        intent.putExtra(ReminderReceiver.extraHour, hour);
        intent.putExtra(ReminderReceiver.extraMinute, minute);
        appContext.sendBroadcast(intent);

    }


    public synchronized void scheduleReminder(int id, boolean open) {
        int atHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int atMinute = Calendar.getInstance().get(Calendar.MINUTE);
        // Reads the saved timestamp for this id and falls back to now if none is saved. The
        // reminder then uses that time's hour and minute; for example, 07:45 leads to
        // addReminder(id, 7, 45, open).
        long lastEndTime = PrefUtils.getLong(PrefKeys.lastStepKey + id, System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastEndTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        addReminder(id, hour, minute, open);
    }
}
