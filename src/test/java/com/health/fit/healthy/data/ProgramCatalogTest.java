/*
 * Checks the fixed program data that ProgramCatalog builds: four projects, their days and the
 * ordered task ids on chosen days. It also checks the action types and head-hint counts of a few
 * tasks. It serializes a day and reads it back, as Java serialization of an intent extra would.
 * Helper taskIds turns a day into its list of task ids, so whole days compare as plain lists.
 */
package com.health.fit.healthy.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.health.fit.healthy.bean.ActionType;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.bean.base.Project;
import com.health.fit.healthy.bean.base.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgramCatalogTest {

    /**
     * Keeps the order of getTasks, so the list checks below also check exercise order.
     */
    private static List<Integer> taskIds(Day day) {
        List<Integer> ids = new ArrayList<>();
        for (Task task : day.getTasks()) {
            ids.add(task.getId());
        }
        return ids;
    }

    @Test
    public void fourProjectsHoldTheirDaysAndTasks() {
        Project[] projects = {ProgramCatalog.getFirstProject(), ProgramCatalog.getSecondProject(),
                ProgramCatalog.getThirdProject(), ProgramCatalog.getFourthProject()};
        // Day counts by project id: the 21-day plan, six eye days and two single-day projects.
        int[] dayCounts = {21, 6, 1, 1};
        for (int id = 0; id < 4; id++) {
            // getProjectById must return the same instance as the named getter, not an equal copy.
            assertSame(projects[id], ProgramCatalog.getProjectById(id));
            assertEquals(dayCounts[id], projects[id].getDays().size());
            assertEquals(6, projects[id].getTaskDescItems().size());
            for (Day day : projects[id].getDays()) {
                assertEquals(id, day.getProjectId());
            }
        }

        // The 21-day plan: day N has id and index N, and day 1 runs these exercises in order.
        Day first = projects[0].getDays().get(0);
        Day last = projects[0].getDays().get(20);
        // Days are numbered from 1, so list position 20 holds day 21.
        assertEquals(21, last.getId());
        assertEquals(21, last.getIndex());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 14, 15, 8, 9, 19, 20, 26, 27), taskIds(first));
        // Exercise 14, which runs in day 1, is a countdown action.
        assertEquals(ActionType.FitCountDown, ProgramCatalog.getExerciseTask(14).getAction().getActionType());

        // Eye days are built from the eye tasks; the single-day projects from exercises 1-6 and 8-13.
        Day eyeDay = ProgramCatalog.getSecondProjectDay(1);
        // The second eye day (index 1) runs eye tasks 103, 106 and 104 in that order.
        assertEquals(Arrays.asList(103, 106, 104), taskIds(eyeDay));
        assertEquals(ActionType.EyeAnimBlink, eyeDay.getTasks().get(0).getAction().getActionType());
        assertEquals(3, eyeDay.getTasks().get(0).getAction().getHeadHints().size());
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), taskIds(projects[2].getDays().get(0)));
        assertEquals(Arrays.asList(8, 9, 10, 11, 12, 13), taskIds(projects[3].getDays().get(0)));
    }

    @Test
    public void dayTravelsWholeAsAnIntentExtra() throws Exception {
        // The round trip below copies the day with Java object streams, as passing it as a
        // serializable extra would.
        Day day = ProgramCatalog.getSecondProjectDay(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(day);
        }
        Day copy = (Day) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(taskIds(day), taskIds(copy));
        assertEquals(1, copy.getProjectId());
        // Nested data survives the copy: the third task still carries its five head hints.
        assertEquals(5, copy.getTasks().get(2).getAction().getHeadHints().size());
    }
}
