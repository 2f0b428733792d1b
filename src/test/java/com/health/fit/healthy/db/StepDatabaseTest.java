/*
 * Checks the StepDatabase singleton through its public methods. Saved step rows come back by their
 * date string. The seven-day chart adds up each day's rows. The chart test compares against a
 * snapshot taken first, because rows from other saves may already be there.
 */
package com.health.fit.healthy.db;

import static org.junit.Assert.assertEquals;

import com.health.fit.healthy.bean.step.StepChartData;
import com.health.fit.healthy.bean.step.StepData;
import com.health.fit.healthy.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepDatabaseTest {

    @Test
    public void savedStepsAreFoundByTheirDayOnly() {
        StepDatabase db = StepDatabase.getInstance();
        // Arguments in the order the getters below confirm: active time, distance, steps, target
        // steps, date.
        db.saveStep(new StepData(1000L, 450f, 1000, 20000, "2026-12-14"));
        db.saveStep(new StepData(2000L, 90.5f, 200, 20000, "2026-12-14"));
        db.saveStep(new StepData(3000L, 45f, 100, 20000, "2026-12-15"));

        // The row for 2026-12-15 is left out, and the two matches come back in save order.
        List<StepData> day = db.queryByDate("2026-12-14");
        assertEquals(2, day.size());
        StepData second = day.get(1);
        assertEquals(200, second.getStep());
        assertEquals(90.5f, second.getDistance(), 0f);
        assertEquals(2000L, second.getActiveTime());
        assertEquals(20000, second.getTargetSteps());
        assertEquals("2026-12-14", second.getToday());
        // The two rows saved one after the other get consecutive ids.
        assertEquals(day.get(0).getId() + 1, second.getId());
    }

    @Test
    public void chartHasSevenDaysOfTotals() {
        StepDatabase db = StepDatabase.getInstance();
        // This snapshot lets the test check only what it adds, whatever today already held.
        List<StepChartData> before = db.getChartData();
        db.saveStep(new StepData(0L, 300f, 500, 20000, AppUtils.getToday()));
        db.saveStep(new StepData(0L, 150f, 250, 20000, AppUtils.getToday()));

        List<StepChartData> after = db.getChartData();
        // Seven entries, with today last at index 6.
        assertEquals(7, after.size());
        StepChartData today = after.get(6);
        // 500 + 250 steps add 750 to today's total, and 300 + 150 add 450 to distance.
        assertEquals(750, today.getStep() - before.get(6).getStep());
        assertEquals(450, today.getDistance() - before.get(6).getDistance());
        // Calories are a float derived from the saved rows, so they are compared within 0.01.
        assertEquals(15f, today.getCal() - before.get(6).getCal(), 0.01f);
    }
}
