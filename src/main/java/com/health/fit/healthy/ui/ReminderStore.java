/*
 * Keeps plan reminders in memory. They are loaded once from a JSON string in preferences when the
 * singleton is first created, and save writes them back. addReminder only changes memory, so
 * callers must call save to persist.
 */
package com.health.fit.healthy.ui;

import com.health.fit.healthy.FitApplication;
import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.bean.PlanReminder;
import com.health.fit.healthy.data.PrefKeys;
import com.health.fit.healthy.utils.AppUtils;
import com.health.fit.healthy.utils.Logger;
import com.health.fit.healthy.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class ReminderStore {
    private static ReminderStore instance;

    final List<PlanReminder> reminders = new ArrayList<>();

    public static ReminderStore getInstance() {
        if (instance == null) {
            instance = new ReminderStore();
        }
        return instance;
    }

    private ReminderStore() {
        String value = PrefUtils.getString(PrefKeys.remindersKey);
        // No saved string leaves the list empty.
        if (value != null) {
            ReminderData reminderData = FitApplication.getJsonParser().fromJson(value, ReminderData.class);
            reminders.addAll(reminderData.reminders);
        }
    }


    public synchronized void save() {
        ReminderData reminderData = new ReminderData();
        reminderData.reminders = reminders;
        String value = FitApplication.getJsonParser().toJson(reminderData);
        String oldValue = PrefUtils.getString(PrefKeys.remindersKey);
        // Writes only when the JSON differs from what is already stored.
        if (!AppUtils.equalsSafe(oldValue, value)) {
            PrefUtils.putString(PrefKeys.remindersKey, value);
        } else {
            Logger.debug(StringDecoder.decode(""));
        }
    }

    public synchronized void addReminder(PlanReminder planReminder) {
        // Walks backward so that removing by index skips no entries. Any reminder with the same
        // plan, hour and minute is replaced, whatever its open flag.
        for (int i = reminders.size() - 1; i >= 0; --i) {
            PlanReminder reminder = reminders.get(i);
            if (reminder.getPlanId() == planReminder.getPlanId()
                    && reminder.getHour() == planReminder.getHour()
                    && reminder.getMinute() == planReminder.getMinute()) {
                reminders.remove(i);
            }

        }
        PlanReminder newReminder = PlanReminder.newInstance(planReminder.getPlanId(), planReminder.getHour(), planReminder.getMinute(), planReminder.isOpen());
        // Newest first; beyond 1000 entries the oldest at the tail are dropped.
        reminders.add(0, newReminder);

        while (reminders.size() > 1000) {
            reminders.remove(1000);
        }


    }


    public synchronized List<PlanReminder> getReminders() {
        // Callers get a new list of new objects, not the stored ones.
        List<PlanReminder> results = new ArrayList<>();
        for (PlanReminder reminder : reminders) {
            PlanReminder newReminder = PlanReminder.newInstance(reminder.getPlanId(), reminder.getHour(), reminder.getMinute(), reminder.isOpen());
            results.add(newReminder);
        }
        return results;
    }

    static class ReminderData {
        public List<PlanReminder> reminders;
    }
}
