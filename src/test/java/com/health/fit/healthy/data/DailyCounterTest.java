/*
 * Checks how the per-plan day counter and the shared completion count change through DailyCounter,
 * with both read back from preferences. Days left only drop as higher day values are stored. The
 * counters must also hold up when other values sit under the same hidden keys.
 */
package com.health.fit.healthy.data;

import static org.junit.Assert.assertEquals;

import com.health.fit.healthy.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyCounterTest {

    @Test
    public void twentyOneDayCountOnlyMovesForward() {
        int plan = 9;
        // A plan with nothing stored starts with all 21 days left.
        assertEquals(21, DailyCounter.daysLeft(plan));
        DailyCounter.setDayValue(plan, 3);
        assertEquals(18, DailyCounter.daysLeft(plan));
        // A lower value than the one already stored is ignored, so 3 done still leaves 18.
        DailyCounter.setDayValue(plan, 2);
        assertEquals(18, DailyCounter.daysLeft(plan));
        DailyCounter.setDayValue(plan, 21);
        assertEquals(0, DailyCounter.daysLeft(plan));
    }

    // Hidden keys are all "": the plan's start time (a long under lastStepKey + plan id) and
    // flags (booleans under "") must not break the counters stored beside them.
    @Test
    public void countersSurviveOtherPrefsUnderTheSameHiddenKeys() {
        PrefUtils.putLong(PrefKeys.lastStepKey + 0, System.currentTimeMillis());
        PrefUtils.putBoolean(PrefKeys.silenceHandled, true);
        int left = DailyCounter.daysLeft(0);
        // The test reads the current count instead of assuming 21, so it holds whatever earlier
        // tests stored; 22 - left is the next day, e.g. 21 left gives day 1 and then 20 left.
        DailyCounter.setDayValue(0, 22 - left);
        assertEquals(left - 1, DailyCounter.daysLeft(0));

        int count = DailyCounter.getCount();
        DailyCounter.incrementCount();
        assertEquals(count + 1, DailyCounter.getCount());
    }
}
