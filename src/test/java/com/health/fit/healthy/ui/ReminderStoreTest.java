/*
 * Checks that ReminderStore saves reminders and rebuilds them from preferences. Reminders come
 * back newest first. Adding one with the same plan and time replaces the older entry. Helper
 * reload clears the singleton so the next getInstance call has to load from storage.
 */
package com.health.fit.healthy.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.health.fit.healthy.bean.PlanReminder;
import com.health.fit.healthy.data.PrefKeys;
import com.health.fit.healthy.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderStoreTest {

    /**
     * Sets the private static field named instance to null through reflection, so getInstance
     * builds a new store that reads saved preferences.
     */
    private static ReminderStore reload() throws Exception {
        Field instance = ReminderStore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return ReminderStore.getInstance();
    }

    @Test
    public void remindersAreSavedAndReloadedNewestFirstWithoutDuplicates() throws Exception {
        // A flag stored under the same hidden key must not stop the store from loading.
        PrefUtils.putBoolean(PrefKeys.silenceEnabled, true);
        ReminderStore store = reload();
        store.addReminder(new PlanReminder(0, 8, 30, true));
        store.addReminder(new PlanReminder(1, 20, 5, false));
        // Same plan, hour and minute as the first reminder but closed, so it replaces that entry.
        store.addReminder(new PlanReminder(0, 8, 30, false));
        // The reloaded store only sees what save wrote.
        store.save();

        List<PlanReminder> reminders = reload().getReminders();
        // Three adds leave two reminders because the duplicate time was merged.
        assertEquals(2, reminders.size());
        // The re-added reminder comes first and keeps its new closed state.
        PlanReminder newest = reminders.get(0);
        assertEquals(0, newest.getPlanId());
        assertEquals(8, newest.getHour());
        assertEquals(30, newest.getMinute());
        assertTrue(!newest.isOpen());
        assertEquals(20, reminders.get(1).getHour());
        assertEquals(5, reminders.get(1).getMinute());
    }
}
