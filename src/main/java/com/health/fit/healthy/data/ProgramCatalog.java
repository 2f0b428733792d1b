/*
 * Builds, once when the class is first initialized, a fixed in-memory catalog: 29 exercise Task
 * objects and 9 eye Task objects, each with an attached Action, grouped into Day objects and then
 * into four Project objects stored in a map under keys 0 to 3. The static block must create every
 * task before a Day pulls it by list index through getExerciseTask or getEyeTask, and the task
 * lists must already exist when the block runs. A Task instance is shared by every Day that lists
 * its index. Callers read the result through the static getters, getProjectById or the public
 * project fields.
 */
package com.health.fit.healthy.data;

import com.health.fit.healthy.bean.ActionType;
import com.health.fit.healthy.bean.ImgResource;
import com.health.fit.healthy.bean.ResourceType;
import com.health.fit.healthy.bean.TaskType;
import com.health.fit.healthy.bean.base.Action;
import com.health.fit.healthy.bean.base.Day;
import com.health.fit.healthy.bean.base.HeadHint;
import com.health.fit.healthy.bean.base.Project;
import com.health.fit.healthy.bean.base.Task;
import com.health.fit.healthy.bean.base.TaskDescItem;
import com.health.fit.healthy.bean.eye.EyeActionItem;
import com.health.fit.healthy.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state and static methods, and every field is filled by the static block below,
 * which the JVM runs a single time when the class is first used. If that block throws, for
 * instance from an index past the end of a task list, class initialization fails with
 * ExceptionInInitializerError and later uses of the class fail with NoClassDefFoundError, so no
 * caller ever sees a half-built catalog.
 */
public class ProgramCatalog {

    /**
     * Exercise tasks in insertion order, so a task's list index is always one less than the id
     * passed to its Task constructor: index 0 holds id 1 and index 28 holds id 29. Days refer to
     * tasks only by this index, so inserting or reordering entries in the block shifts the
     * contents of every day. This initializer runs before the static block because it comes first
     * in the text; moving the block above it would let the initializer replace the filled list
     * with an empty one.
     */
    private static ArrayList<Task> exerciseTasks = new ArrayList<>();
    /**
     * Eye tasks in insertion order, with ids 100 to 108, so index equals id minus 100:
     * getEyeTask(4) returns the task built with id 104. Like the exercise list it is created by
     * its initializer before the static block appends to it.
     */
    private static ArrayList<Task> eyeTasks = new ArrayList<>();
    /**
     * Day lists for the second, third and fourth projects. Having no initializers, they stay null
     * until the static block assigns a fresh ArrayList to each just before filling it; the first
     * project's list is a local variable inside the block instead.
     */
    private static ArrayList<Day> secondProjectDays;
    private static ArrayList<Day> thirdProjectDays;
    private static ArrayList<Day> fourthProjectDays;
    /**
     * Maps ids 0 to 3 to the four projects, each put only after that project is complete. The int
     * passed to getProjectById is boxed to an Integer for the lookup, and any id without an entry
     * gets null from HashMap.get.
     */
    private static Map<Integer, Project> projectsById = new HashMap<>();
    /**
     * Assigned in the static block and also returned by the matching getters. Being public and not
     * final, any caller can reassign one, which changes what its getter returns, while the entry
     * in projectsById keeps the object stored during initialization.
     */
    public static Project firstProject;
    public static Project secondProject;
    public static Project thirdProject;
    public static Project fourthProject;
    /**
     * Public counter starting at 0; as a static field it holds one value shared by every reader
     * and writer in the process.
     */
    public static int currentIndex = 0;

    /**
     * Returns the Task object held at the given index, not a copy, so a change made through it
     * shows up in every Day that holds the same index. An index below 0 or above 28 makes
     * ArrayList.get throw IndexOutOfBoundsException, which inside the static block would abort
     * class initialization.
     */
    public static Task getExerciseTask(int i) {
        return exerciseTasks.get(i);
    }

    /**
     * Same lookup over the eye list, valid for indices 0 to 8; the static block calls it only
     * after all nine eye tasks are added, because asking for an index not yet added would throw.
     */
    public static Task getEyeTask(int i) {
        return eyeTasks.get(i);
    }

    static {
        //0
        Task task1 = new Task(1,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                15000,
                TaskType.OFFLINE, "");

        // Index 0, id 1. Every exercise entry follows one pattern: build the Task, build an Action
        // with the same id and the same numeric value the Task received (15000 here), add two
        // EyeActionItem objects, attach the Action with setAction, add three TaskDescItem pairs,
        // then append the Task to exerciseTasks. All exercise actions use ActionType.FitCounting
        // except the one at index 14, and most pass 5 as the third Action argument. Keep the Task
        // and Action numbers equal when editing, as they are in every entry of both lists.
        Action action1 = new Action(1, 15000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem2 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        // Every exercise action receives exactly two items, each given a literal first argument
        // rather than a StringDecoder result, unlike the items built for the eye actions further
        // down.
        action1.addActionItems(eyeActionItem1);
        action1.addActionItems(eyeActionItem2);

        // The Action is complete before it is attached, and the description pairs come after;
        // nothing in this block reads either back, so the two steps do not depend on each other.
        task1.setAction(action1);
        // Each exercise task gets three description pairs, both halves of each pair coming from
        // StringDecoder.decode.
        task1.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task1.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task1.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        // Appending is what fixes the index: as the first add, this task lands at index 0, which
        // all 21 first-project days and the third project's day refer to.
        exerciseTasks.add(task1);
        //1
        Task task2 = new Task(2,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                15000,
                TaskType.OFFLINE, "");

        // Index 1, id 2, with the same 15000 value and the same third argument, 5, as index 0. It
        // is the second task of all 21 first-project days and of the third project's day.
        Action action2 = new Action(2, 15000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_2_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_2_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action2.addActionItems(eyeActionItem_2_0);
        action2.addActionItems(eyeActionItem_2_1);
        task2.setAction(action2);
        task2.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task2.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task2.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task2);

        //2
        Task task3 = new Task(3,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                15000,
                TaskType.OFFLINE, "");

        // Index 2, id 3, again 15000 and 5. Eight first-project days list it, always followed
        // directly by indices 3 and 4, and it is the third task of the third project's day.
        Action action3 = new Action(3, 15000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem3_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem3_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action3.addActionItems(eyeActionItem3_0);
        action3.addActionItems(eyeActionItem3_1);
        task3.setAction(action3);
        task3.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task3.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task3.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task3);

        //3
        Task task4 = new Task(4,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                10000,
                TaskType.OFFLINE, "");

        // Index 3, id 4: 10000 in both Task and Action, and third argument 10 where indices 0 to 2
        // use 5. It only ever appears right after index 2.
        Action action4 = new Action(4, 10000, 10, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem4_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem4_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action4.addActionItems(eyeActionItem4_0);
        action4.addActionItems(eyeActionItem4_1);
        task4.setAction(action4);
        task4.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task4.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task4.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task4);

        //4
        Task task5 = new Task(5,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                40000,
                TaskType.OFFLINE, "");

        // Index 4, id 5: 40000 and 5. With indices 2 and 3 it forms the group that follows indices
        // 0 and 1 on eight first-project days.
        Action action5 = new Action(5, 40000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem5_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem5_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action5.addActionItems(eyeActionItem5_0);
        action5.addActionItems(eyeActionItem5_1);

        task5.setAction(action5);
        task5.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task5.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task5.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task5);

        //5
        Task task6 = new Task(6,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                50000,
                TaskType.OFFLINE, "");

        // Index 5, id 6: 50000 and third argument 6, the only exercise action using 6. It fills
        // the third slot of seven first-project days (2, 5, 8, 11, 14, 17 and 19) and is the last
        // of the six tasks in the third project's day.
        Action action6 = new Action(6, 50000, 6, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem6_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem6_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action6.addActionItems(eyeActionItem6_0);
        action6.addActionItems(eyeActionItem6_1);
        task6.setAction(action6);
        task6.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task6.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task6.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task6);


        //6
        Task task7 = new Task(7,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                80000,
                TaskType.OFFLINE, "");

        // Index 6, id 7: 80000, the largest value in either task list. It fills the third slot of
        // six first-project days (3, 6, 9, 12, 15 and 20) and is the only index from 0 to 12 that
        // neither one-day project uses.
        Action action7 = new Action(7, 80000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem7_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem7_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action7.addActionItems(eyeActionItem7_0);
        action7.addActionItems(eyeActionItem7_1);

        task7.setAction(action7);
        task7.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task7.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task7.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task7);

        //7
        Task task8 = new Task(8,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                25000,
                TaskType.OFFLINE, "");

        // Index 7, id 8: 25000 and 5. Seven first-project days list it, each time followed at once
        // by index 8, and it opens the fourth project's day.
        Action action8 = new Action(8, 25000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem8_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem8_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action8.addActionItems(eyeActionItem8_0);
        action8.addActionItems(eyeActionItem8_1);

        task8.setAction(action8);
        task8.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task8.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task8.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task8);

        //8
        Task task9 = new Task(9,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                30000,
                TaskType.OFFLINE, "");

        // Index 8, id 9: 30000 and 5. In every day that holds it, first project or fourth, it
        // comes directly after index 7.
        Action action9 = new Action(9, 30000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem9_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem9_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action9.addActionItems(eyeActionItem9_0);
        action9.addActionItems(eyeActionItem9_1);

        task9.setAction(action9);
        task9.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task9.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task9.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task9);

        //9
        Task task10 = new Task(10,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                30000,
                TaskType.OFFLINE, "");

        // Index 9, id 10: 30000 and 5. After indices 0 and 1 it is the most widely shared exercise
        // task, listed on 13 first-project days, and it is third in the fourth project's day.
        Action action10 = new Action(10, 30000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem10_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem10_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action10.addActionItems(eyeActionItem10_0);
        action10.addActionItems(eyeActionItem10_1);
        task10.setAction(action10);
        task10.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task10.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task10.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task10);

        //10
        Task task11 = new Task(11,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                10000,
                TaskType.OFFLINE, "");

        // Index 10, id 11: 10000 and 10. Six first-project days list it, always directly after
        // index 9.
        Action action11 = new Action(11, 10000, 10, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem11_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem11_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action11.addActionItems(eyeActionItem11_0);
        action11.addActionItems(eyeActionItem11_1);
        task11.setAction(action11);
        task11.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task11.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task11.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task11);

        //11
        Task task12 = new Task(12,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                10000,
                TaskType.OFFLINE, "");

        // Index 11, id 12: 10000 and 5. Seven first-project days list it, following index 9 on six
        // of them and following index 10 on day 11, the only day that holds 9, 10 and 11 in a row.
        Action action12 = new Action(12, 10000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem12_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem12_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action12.addActionItems(eyeActionItem12_0);
        action12.addActionItems(eyeActionItem12_1);
        task12.setAction(action12);
        task12.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task12.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task12.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task12);

        //12
        Task task13 = new Task(13,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                10000,
                TaskType.OFFLINE, "");

        // Index 12, id 13: 10000 and 5. No first-project day lists it; its only use is as the last
        // of the six tasks in the fourth project's day.
        Action action13 = new Action(13, 10000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem13_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem13_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action13.addActionItems(eyeActionItem13_0);
        action13.addActionItems(eyeActionItem13_1);
        task13.setAction(action13);
        task13.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task13.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task13.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task13);

        //13
        Task task14 = new Task(14,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                10000,
                TaskType.OFFLINE, "");

        // Index 13, id 14: 10000 with third argument 1, the only exercise action using 1. It
        // appears on 11 first-project days, on 10 of them directly before index 14.
        Action action14 = new Action(14, 10000, 1, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem14_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem14_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action14.addActionItems(eyeActionItem14_0);
        action14.addActionItems(eyeActionItem14_1);
        task14.setAction(action14);
        task14.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task14.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task14.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task14);

        //14
        Task task15 = new Task(15,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                10000,
                TaskType.OFFLINE, "");

        // Index 14, id 15: the only exercise action of type FitCountDown, with 10000 and 10.
        // Because the Task object is shared, changing its type or values changes it on all 10
        // first-project days that list it.
        Action action15 = new Action(15, 10000, 10, ActionType.FitCountDown, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem15_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem15_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action15.addActionItems(eyeActionItem15_0);
        action15.addActionItems(eyeActionItem15_1);
        task15.setAction(action15);
        task15.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task15.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task15.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task15);

        //15
        Task task16 = new Task(16,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                10000,
                TaskType.OFFLINE, "");

        // Index 15, id 16: 10000 and 10. Each first-project day holds index 13 or index 15 after
        // its opening tasks; 15 appears on 11 days and is followed by 16 on 10 of them, day 10
        // pairing it with 13 instead.
        Action action16 = new Action(16, 10000, 10, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem16_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem16_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action16.addActionItems(eyeActionItem16_0);
        action16.addActionItems(eyeActionItem16_1);
        task16.setAction(action16);
        task16.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task16.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task16.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task16);

        //16
        Task task17 = new Task(17,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                10000,
                TaskType.OFFLINE, "");

        // Index 16, id 17: 10000 and 10, the end of the run of 10000 entries from index 10 to 16.
        // It appears on 10 first-project days, always right after index 15.
        Action action17 = new Action(17, 10000, 10, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem17_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem17_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action17.addActionItems(eyeActionItem17_0);
        action17.addActionItems(eyeActionItem17_1);

        task17.setAction(action17);
        task17.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task17.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task17.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task17);

        //17
        Task task18 = new Task(18,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                40000,
                TaskType.OFFLINE, "");

        // Index 17, id 18: 40000 and 5, values shared with indices 18 and 19. It shows up on four
        // first-project days: 6, 12, 13 and 18.
        Action action18 = new Action(18, 40000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem18_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem18_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action18.addActionItems(eyeActionItem18_0);
        action18.addActionItems(eyeActionItem18_1);

        task18.setAction(action18);
        task18.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task18.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task18.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task18);

        //18
        Task task19 = new Task(19,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                40000,
                TaskType.OFFLINE, "");

        // Index 18, id 19: 40000 and 5, listed on days 1, 7 and 19, each time directly before
        // index 19.
        Action action19 = new Action(19, 40000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem19_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem19_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action19.addActionItems(eyeActionItem19_0);
        action19.addActionItems(eyeActionItem19_1);

        task19.setAction(action19);
        task19.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task19.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task19.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task19);

        //19
        Task task20 = new Task(20,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                40000,
                TaskType.OFFLINE, "");

        // Index 19, id 20: 40000 and 5, listed on days 1, 7, 13 and 19; day 13 is the one that
        // holds it without index 18.
        Action action20 = new Action(20, 40000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem20_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem20_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action20.addActionItems(eyeActionItem20_0);
        action20.addActionItems(eyeActionItem20_1);

        task20.setAction(action20);
        task20.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task20.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task20.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task20);

        //20
        Task task21 = new Task(21,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                50000,
                TaskType.OFFLINE, "");

        // Index 20, id 21: 50000 and 5. It is on days 2, 8, 14 and 20, recurring every sixth day
        // of the first project.
        Action action21 = new Action(21, 50000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem21_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem21_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action21.addActionItems(eyeActionItem21_0);
        action21.addActionItems(eyeActionItem21_1);

        task21.setAction(action21);
        task21.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task21.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task21.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task21);

        //21
        Task task22 = new Task(22,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                50000,
                TaskType.OFFLINE, "");

        // Index 21, id 22: 50000 and 5; days 3, 9, 15 and 21 list it, also six days apart.
        Action action22 = new Action(22, 50000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem22_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem22_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action22.addActionItems(eyeActionItem22_0);
        action22.addActionItems(eyeActionItem22_1);

        task22.setAction(action22);
        task22.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task22.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task22.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task22);

        //22
        Task task23 = new Task(23,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                20000,
                TaskType.OFFLINE, "");

        // Index 22, id 23: 20000 and 5, the only exercise entry with 20000. It is listed on days
        // 4, 10 and 16.
        Action action23 = new Action(23, 20000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem23_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem23_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action23.addActionItems(eyeActionItem23_0);
        action23.addActionItems(eyeActionItem23_1);

        task23.setAction(action23);
        task23.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task23.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task23.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task23);

        //23
        Task task24 = new Task(24,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                35000,
                TaskType.OFFLINE, "");

        // Index 23, id 24: 35000 and 5, also the only exercise entry with its value. It appears on
        // days 4, 5, 11, 16 and 17.
        Action action24 = new Action(24, 35000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem24_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem24_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action24.addActionItems(eyeActionItem24_0);
        action24.addActionItems(eyeActionItem24_1);

        task24.setAction(action24);
        task24.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task24.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task24.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task24);

        //24
        Task task25 = new Task(25,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                30000,
                TaskType.OFFLINE, "");

        // Index 24, id 25: 30000 and 5, used on days 5, 10, 11 and 17, directly after index 23 on
        // three of them.
        Action action25 = new Action(25, 30000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem25_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem25_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action25.addActionItems(eyeActionItem25_0);
        action25.addActionItems(eyeActionItem25_1);

        task25.setAction(action25);
        task25.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task25.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task25.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task25);

        //25
        Task task26 = new Task(26,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                50000,
                TaskType.OFFLINE, "");

        // Index 25, id 26: 50000 and 5. Every first-project day ends with either the pair 25, 26
        // or the pair 27, 28; this pair closes 12 of the 21 days.
        Action action26 = new Action(26, 50000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem26_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem26_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action26.addActionItems(eyeActionItem26_0);
        action26.addActionItems(eyeActionItem26_1);
        task26.setAction(action26);
        task26.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task26.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task26.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task26);

        //26
        Task task27 = new Task(27,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                40000,
                TaskType.OFFLINE, "");

        // Index 26, id 27: 40000 and 5. It is never listed without index 25 directly before it.
        Action action27 = new Action(27, 40000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem27_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem27_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action27.addActionItems(eyeActionItem27_0);
        action27.addActionItems(eyeActionItem27_1);
        task27.setAction(action27);
        task27.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task27.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task27.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task27);

        //27
        Task task28 = new Task(28,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                50000,
                TaskType.OFFLINE, "");

        // Index 27, id 28: 50000 and 5, first of the pair that closes the other nine first-project
        // days: 2, 4, 6, 9, 11, 13, 16, 18 and 20.
        Action action28 = new Action(28, 50000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem28_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem28_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action28.addActionItems(eyeActionItem28_0);
        action28.addActionItems(eyeActionItem28_1);

        task28.setAction(action28);
        task28.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task28.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task28.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        exerciseTasks.add(task28);

        //28
        Task task29 = new Task(29,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                60000,
                TaskType.OFFLINE, "");

        // Index 28, id 29: 60000 and 5, the last exercise entry. No day asks for an index above
        // 28, so a task appended after this one would leave every existing day unchanged.
        Action action29 = new Action(29, 60000, 5, ActionType.FitCounting, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem29_0 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem29_1 = new EyeActionItem("", new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        action29.addActionItems(eyeActionItem29_0);
        action29.addActionItems(eyeActionItem29_1);

        task29.setAction(action29);
        task29.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task29.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        task29.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        // This add has to precede the first Day below, since the day lists call getExerciseTask
        // with indices up to 28 and any missing entry would throw during class initialization.
        exerciseTasks.add(task29);

        //0
        ArrayList<Day> days1 = new ArrayList<>();
        // First-project days pass the same number for their first two Day arguments, 1 through 21,
        // equal to their position in days1 plus one. Every one of them opens with indices 0 and 1,
        // and a day holds its tasks in the order these addTask calls run. Day 1 holds 13 tasks.
        Day day01 = new Day(1, 1, StringDecoder.decode(""), "", "");
        day01.addTask(getExerciseTask(0));
        day01.addTask(getExerciseTask(1));
        day01.addTask(getExerciseTask(2));
        day01.addTask(getExerciseTask(3));
        day01.addTask(getExerciseTask(4));
        day01.addTask(getExerciseTask(13));
        day01.addTask(getExerciseTask(14));
        day01.addTask(getExerciseTask(7));
        day01.addTask(getExerciseTask(8));
        day01.addTask(getExerciseTask(18));
        day01.addTask(getExerciseTask(19));
        day01.addTask(getExerciseTask(25));
        day01.addTask(getExerciseTask(26));

        // 1
        Day day02 = new Day(2, 2, StringDecoder.decode(""), "", "");
        // Day 2, 10 tasks, with index 5 in the third slot. Days whose third slot is 2 continue
        // with 3 and 4, while those using 5 or 6 take a single task there, one reason day lengths
        // range from 10 to 13.
        day02.addTask(getExerciseTask(0));
        day02.addTask(getExerciseTask(1));
        day02.addTask(getExerciseTask(5));
        day02.addTask(getExerciseTask(15));
        day02.addTask(getExerciseTask(16));
        day02.addTask(getExerciseTask(9));
        day02.addTask(getExerciseTask(10));
        day02.addTask(getExerciseTask(20));
        day02.addTask(getExerciseTask(27));
        day02.addTask(getExerciseTask(28));

        //2
        Day day03 = new Day(3, 3, StringDecoder.decode(""), "", "");
        // Day 3, 10 tasks: index 6 in the third slot, then 13 and 14, and index 9 followed by 11
        // rather than 10.
        day03.addTask(getExerciseTask(0));
        day03.addTask(getExerciseTask(1));
        day03.addTask(getExerciseTask(6));
        day03.addTask(getExerciseTask(13));
        day03.addTask(getExerciseTask(14));
        day03.addTask(getExerciseTask(9));
        day03.addTask(getExerciseTask(11));
        day03.addTask(getExerciseTask(21));
        day03.addTask(getExerciseTask(25));
        day03.addTask(getExerciseTask(26));

        //3
        Day day04 = new Day(4, 4, StringDecoder.decode(""), "", "");
        // Day 4, 11 tasks: the 2, 3, 4 group, then 15 and 16, then 22 and 23, ending with the 27,
        // 28 pair.
        day04.addTask(getExerciseTask(0));
        day04.addTask(getExerciseTask(1));
        day04.addTask(getExerciseTask(2));
        day04.addTask(getExerciseTask(3));
        day04.addTask(getExerciseTask(4));
        day04.addTask(getExerciseTask(15));
        day04.addTask(getExerciseTask(16));
        day04.addTask(getExerciseTask(22));
        day04.addTask(getExerciseTask(23));
        day04.addTask(getExerciseTask(27));
        day04.addTask(getExerciseTask(28));

        //4
        Day day05 = new Day(5, 5, StringDecoder.decode(""), "", "");
        // Day 5, 11 tasks, one of three days (5, 11 and 17) that list 23 and 24 together.
        day05.addTask(getExerciseTask(0));
        day05.addTask(getExerciseTask(1));
        day05.addTask(getExerciseTask(5));
        day05.addTask(getExerciseTask(13));
        day05.addTask(getExerciseTask(14));
        day05.addTask(getExerciseTask(9));
        day05.addTask(getExerciseTask(10));
        day05.addTask(getExerciseTask(23));
        day05.addTask(getExerciseTask(24));
        day05.addTask(getExerciseTask(25));
        day05.addTask(getExerciseTask(26));

        //5
        Day day06 = new Day(6, 6, StringDecoder.decode(""), "", "");
        // Day 6, 10 tasks; its index 17 is one of that task's four uses.
        day06.addTask(getExerciseTask(0));
        day06.addTask(getExerciseTask(1));
        day06.addTask(getExerciseTask(6));
        day06.addTask(getExerciseTask(15));
        day06.addTask(getExerciseTask(16));
        day06.addTask(getExerciseTask(9));
        day06.addTask(getExerciseTask(11));
        day06.addTask(getExerciseTask(17));
        day06.addTask(getExerciseTask(27));
        day06.addTask(getExerciseTask(28));

        //6
        Day day07 = new Day(7, 7, StringDecoder.decode(""), "", "");
        // Day 7 lists the same 13 indices in the same order as day 1, yet it is a separate Day
        // object, so changing one day's own fields leaves the other alone while the Task objects
        // stay shared.
        day07.addTask(getExerciseTask(0));
        day07.addTask(getExerciseTask(1));
        day07.addTask(getExerciseTask(2));
        day07.addTask(getExerciseTask(3));
        day07.addTask(getExerciseTask(4));
        day07.addTask(getExerciseTask(13));
        day07.addTask(getExerciseTask(14));
        day07.addTask(getExerciseTask(7));
        day07.addTask(getExerciseTask(8));
        day07.addTask(getExerciseTask(18));
        day07.addTask(getExerciseTask(19));
        day07.addTask(getExerciseTask(25));
        day07.addTask(getExerciseTask(26));

        //7
        Day day08 = new Day(8, 8, StringDecoder.decode(""), "", "");
        // Day 8, 10 tasks, matching day 14 index for index and in the same order.
        day08.addTask(getExerciseTask(0));
        day08.addTask(getExerciseTask(1));
        day08.addTask(getExerciseTask(5));
        day08.addTask(getExerciseTask(13));
        day08.addTask(getExerciseTask(14));
        day08.addTask(getExerciseTask(9));
        day08.addTask(getExerciseTask(10));
        day08.addTask(getExerciseTask(20));
        day08.addTask(getExerciseTask(25));
        day08.addTask(getExerciseTask(26));

        //8
        Day day09 = new Day(9, 9, StringDecoder.decode(""), "", "");
        // Day 9, 10 tasks, the same as day 3 except that 15 and 16 replace 13 and 14 and the
        // closing pair is 27, 28.
        day09.addTask(getExerciseTask(0));
        day09.addTask(getExerciseTask(1));
        day09.addTask(getExerciseTask(6));
        day09.addTask(getExerciseTask(15));
        day09.addTask(getExerciseTask(16));
        day09.addTask(getExerciseTask(9));
        day09.addTask(getExerciseTask(11));
        day09.addTask(getExerciseTask(21));
        day09.addTask(getExerciseTask(27));
        day09.addTask(getExerciseTask(28));

        //9
        Day day10 = new Day(10, 10, StringDecoder.decode(""), "", "");
        // Day 10, 13 tasks, the only day that holds 13 and 15 without 14 or 16; it also pairs 22
        // with 24.
        day10.addTask(getExerciseTask(0));
        day10.addTask(getExerciseTask(1));
        day10.addTask(getExerciseTask(2));
        day10.addTask(getExerciseTask(3));
        day10.addTask(getExerciseTask(4));
        day10.addTask(getExerciseTask(13));
        day10.addTask(getExerciseTask(15));
        day10.addTask(getExerciseTask(7));
        day10.addTask(getExerciseTask(8));
        day10.addTask(getExerciseTask(22));
        day10.addTask(getExerciseTask(24));
        day10.addTask(getExerciseTask(25));
        day10.addTask(getExerciseTask(26));

        //10
        Day day11 = new Day(11, 11, StringDecoder.decode(""), "", "");
        // Day 11, 12 tasks, the only day listing 9, 10 and 11 in a row.
        day11.addTask(getExerciseTask(0));
        day11.addTask(getExerciseTask(1));
        day11.addTask(getExerciseTask(5));
        day11.addTask(getExerciseTask(15));
        day11.addTask(getExerciseTask(16));
        day11.addTask(getExerciseTask(9));
        day11.addTask(getExerciseTask(10));
        day11.addTask(getExerciseTask(11));
        day11.addTask(getExerciseTask(23));
        day11.addTask(getExerciseTask(24));
        day11.addTask(getExerciseTask(27));
        day11.addTask(getExerciseTask(28));

        //11
        Day day12 = new Day(12, 12, StringDecoder.decode(""), "", "");
        // Day 12, 10 tasks, matching day 20 except for 17 in place of 20 and the 25, 26 closing
        // pair.
        day12.addTask(getExerciseTask(0));
        day12.addTask(getExerciseTask(1));
        day12.addTask(getExerciseTask(6));
        day12.addTask(getExerciseTask(13));
        day12.addTask(getExerciseTask(14));
        day12.addTask(getExerciseTask(9));
        day12.addTask(getExerciseTask(11));
        day12.addTask(getExerciseTask(17));
        day12.addTask(getExerciseTask(25));
        day12.addTask(getExerciseTask(26));


        //12
        Day day13 = new Day(13, 13, StringDecoder.decode(""), "", "");
        // Day 13, 13 tasks, holding 17 and 19 without 18 between them.
        day13.addTask(getExerciseTask(0));
        day13.addTask(getExerciseTask(1));
        day13.addTask(getExerciseTask(2));
        day13.addTask(getExerciseTask(3));
        day13.addTask(getExerciseTask(4));
        day13.addTask(getExerciseTask(15));
        day13.addTask(getExerciseTask(16));
        day13.addTask(getExerciseTask(7));
        day13.addTask(getExerciseTask(8));
        day13.addTask(getExerciseTask(17));
        day13.addTask(getExerciseTask(19));
        day13.addTask(getExerciseTask(27));
        day13.addTask(getExerciseTask(28));

        //13
        Day day14 = new Day(14, 14, StringDecoder.decode(""), "", "");
        // Day 14 repeats day 8 entry for entry.
        day14.addTask(getExerciseTask(0));
        day14.addTask(getExerciseTask(1));
        day14.addTask(getExerciseTask(5));
        day14.addTask(getExerciseTask(13));
        day14.addTask(getExerciseTask(14));
        day14.addTask(getExerciseTask(9));
        day14.addTask(getExerciseTask(10));
        day14.addTask(getExerciseTask(20));
        day14.addTask(getExerciseTask(25));
        day14.addTask(getExerciseTask(26));

        //14
        Day day15 = new Day(15, 15, StringDecoder.decode(""), "", "");
        // Day 15, 10 tasks. Among days with index 6 in the third slot it alone uses the 7, 8 pair
        // in place of index 9.
        day15.addTask(getExerciseTask(0));
        day15.addTask(getExerciseTask(1));
        day15.addTask(getExerciseTask(6));
        day15.addTask(getExerciseTask(15));
        day15.addTask(getExerciseTask(16));
        day15.addTask(getExerciseTask(7));
        day15.addTask(getExerciseTask(8));
        day15.addTask(getExerciseTask(21));
        day15.addTask(getExerciseTask(25));
        day15.addTask(getExerciseTask(26));

        //15
        Day day16 = new Day(16, 16, StringDecoder.decode(""), "", "");
        // Day 16, 12 tasks, where index 9 stands alone with neither 10 nor 11 after it.
        day16.addTask(getExerciseTask(0));
        day16.addTask(getExerciseTask(1));
        day16.addTask(getExerciseTask(2));
        day16.addTask(getExerciseTask(3));
        day16.addTask(getExerciseTask(4));
        day16.addTask(getExerciseTask(13));
        day16.addTask(getExerciseTask(14));
        day16.addTask(getExerciseTask(9));
        day16.addTask(getExerciseTask(22));
        day16.addTask(getExerciseTask(23));
        day16.addTask(getExerciseTask(27));
        day16.addTask(getExerciseTask(28));

        //16
        Day day17 = new Day(17, 17, StringDecoder.decode(""), "", "");
        // Day 17, 11 tasks: index 5 in the third slot, 9 followed by 11, and 23 and 24 before the
        // 25, 26 pair.
        day17.addTask(getExerciseTask(0));
        day17.addTask(getExerciseTask(1));
        day17.addTask(getExerciseTask(5));
        day17.addTask(getExerciseTask(15));
        day17.addTask(getExerciseTask(16));
        day17.addTask(getExerciseTask(9));
        day17.addTask(getExerciseTask(11));
        day17.addTask(getExerciseTask(23));
        day17.addTask(getExerciseTask(24));
        day17.addTask(getExerciseTask(25));
        day17.addTask(getExerciseTask(26));

        //17
        Day day18 = new Day(18, 18, StringDecoder.decode(""), "", "");
        // Day 18, 12 tasks, opening its fourth slot with 2, 3 and 4 two days after day 16 did,
        // where the other such days are three apart.
        day18.addTask(getExerciseTask(0));
        day18.addTask(getExerciseTask(1));
        day18.addTask(getExerciseTask(2));
        day18.addTask(getExerciseTask(3));
        day18.addTask(getExerciseTask(4));
        day18.addTask(getExerciseTask(13));
        day18.addTask(getExerciseTask(14));
        day18.addTask(getExerciseTask(7));
        day18.addTask(getExerciseTask(8));
        day18.addTask(getExerciseTask(17));
        day18.addTask(getExerciseTask(27));
        day18.addTask(getExerciseTask(28));

        //18
        Day day19 = new Day(19, 19, StringDecoder.decode(""), "", "");
        // Day 19, 11 tasks, the last of the three days holding 18 and 19.
        day19.addTask(getExerciseTask(0));
        day19.addTask(getExerciseTask(1));
        day19.addTask(getExerciseTask(5));
        day19.addTask(getExerciseTask(15));
        day19.addTask(getExerciseTask(16));
        day19.addTask(getExerciseTask(9));
        day19.addTask(getExerciseTask(10));
        day19.addTask(getExerciseTask(18));
        day19.addTask(getExerciseTask(19));
        day19.addTask(getExerciseTask(25));
        day19.addTask(getExerciseTask(26));

        //19
        Day day20 = new Day(20, 20, StringDecoder.decode(""), "", "");
        // Day 20, 10 tasks, with index 20 six days after day 14 lists it.
        day20.addTask(getExerciseTask(0));
        day20.addTask(getExerciseTask(1));
        day20.addTask(getExerciseTask(6));
        day20.addTask(getExerciseTask(13));
        day20.addTask(getExerciseTask(14));
        day20.addTask(getExerciseTask(9));
        day20.addTask(getExerciseTask(11));
        day20.addTask(getExerciseTask(20));
        day20.addTask(getExerciseTask(27));
        day20.addTask(getExerciseTask(28));

        //20
        Day day21 = new Day(21, 21, StringDecoder.decode(""), "", "");
        // Day 21, 12 tasks, the last first-project day, closing with 25 and 26 like day 1.
        day21.addTask(getExerciseTask(0));
        day21.addTask(getExerciseTask(1));
        day21.addTask(getExerciseTask(2));
        day21.addTask(getExerciseTask(3));
        day21.addTask(getExerciseTask(4));
        day21.addTask(getExerciseTask(15));
        day21.addTask(getExerciseTask(16));
        day21.addTask(getExerciseTask(7));
        day21.addTask(getExerciseTask(8));
        day21.addTask(getExerciseTask(21));
        day21.addTask(getExerciseTask(25));
        day21.addTask(getExerciseTask(26));

        // Days go in numeric order, so a day's index in days1 is its number minus one. The list is
        // then handed to the Project constructor and this class keeps no other reference to it.
        days1.add(day01);
        days1.add(day02);
        days1.add(day03);
        days1.add(day04);
        days1.add(day05);
        days1.add(day06);
        days1.add(day07);
        days1.add(day08);
        days1.add(day09);
        days1.add(day10);
        days1.add(day11);
        days1.add(day12);
        days1.add(day13);
        days1.add(day14);
        days1.add(day15);
        days1.add(day16);
        days1.add(day17);
        days1.add(day18);
        days1.add(day19);
        days1.add(day20);
        days1.add(day21);

        // Project id 0 receives days1 whole; its six description pairs are added after
        // construction.
        firstProject = new Project(0, StringDecoder.decode(""), StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")), days1);

        firstProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        firstProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        firstProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        firstProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        firstProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        firstProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        // Stored under key 0, the id given to its constructor, so getProjectById(0) returns the
        // same object as getFirstProject.
        projectsById.put(0, firstProject);

        //0
        Task eye_task_1 = new Task(100,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                30000,
                TaskType.OFFLINE, "");

        // Eye index 0, id 100. Eye entries differ from exercise ones: their actions also receive
        // HeadHint objects, their items get a StringDecoder result as first argument, and each eye
        // task gets two description pairs instead of three. This one is ActionType.Imgs with 30000
        // and 5, the Task carrying the same 30000.
        Action eye_action_1 = new Action(100, 30000, 5, ActionType.Imgs, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));

        // Five hints, the most of any eye action. Every HeadHint in this block passes 0 as both
        // its first and third argument.
        HeadHint headHint_1_1 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_1_2 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_1_3 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_1_4 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_1_5 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        // Hints are added in the order they were built; these calls are the only ordering the
        // block gives them.
        eye_action_1.addHeadHint(headHint_1_1);
        eye_action_1.addHeadHint(headHint_1_2);
        eye_action_1.addHeadHint(headHint_1_3);
        eye_action_1.addHeadHint(headHint_1_4);
        eye_action_1.addHeadHint(headHint_1_5);

        // Four items follow the hints on this action.
        EyeActionItem eyeActionItem_1_1 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_1_2 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_1_3 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_1_4 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        eye_action_1.addActionItems(eyeActionItem_1_1);
        eye_action_1.addActionItems(eyeActionItem_1_2);
        eye_action_1.addActionItems(eyeActionItem_1_3);
        eye_action_1.addActionItems(eyeActionItem_1_4);

        eye_task_1.setAction(eye_action_1);
        eye_task_1.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        eye_task_1.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        // Becomes eye index 0, listed on the eye days with ids 30 and 34.
        eyeTasks.add(eye_task_1);

        // 1
        Task eye_task_2 = new Task(101,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                60000,
                TaskType.OFFLINE, "");

        // Eye index 1, id 101: EyeAnimWave with 60000 and third argument 1, as every eye action
        // that is not Imgs uses 1 there. It gets four hints and no EyeActionItem, like indices 5,
        // 7 and 8.
        Action eye_action_2 = new Action(101, 60000, 1, ActionType.EyeAnimWave, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));

        HeadHint headHint_2_1 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_2_2 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_2_3 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_2_4 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        eye_action_2.addHeadHint(headHint_2_1);
        eye_action_2.addHeadHint(headHint_2_2);
        eye_action_2.addHeadHint(headHint_2_3);
        eye_action_2.addHeadHint(headHint_2_4);


        eye_task_2.setAction(eye_action_2);
        eye_task_2.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        eye_task_2.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        // Eye index 1 appears on three of the six eye days (ids 30, 33 and 35), as do indices 3
        // and 4; no eye task appears more often.
        eyeTasks.add(eye_task_2);

        //2
        Task eye_taksk_3 = new Task(102,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                50000,
                TaskType.OFFLINE, "");

        // Eye index 2, id 102: EyeAnimBlink with 50000 and 1, two hints and two items. It opens
        // the eye days with ids 30 and 32.
        Action eye_action_3 = new Action(102, 50000, 1, ActionType.EyeAnimBlink, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_3_1 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_3_2 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        eye_action_3.addHeadHint(headHint_3_1);
        eye_action_3.addHeadHint(headHint_3_2);

        EyeActionItem eyeActionItem_3_1 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_3_2 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        eye_action_3.addActionItems(eyeActionItem_3_1);
        eye_action_3.addActionItems(eyeActionItem_3_2);

        eye_taksk_3.setAction(eye_action_3);
        eye_taksk_3.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        eye_taksk_3.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        eyeTasks.add(eye_taksk_3);

        // 3
        Task eye_task_4 = new Task(103,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                50000,
                TaskType.OFFLINE, "");

        // Eye index 3, id 103: the same type and values as index 2 but three hints instead of two;
        // days 31, 33 and 35 list it.
        Action eye_action_4 = new Action(103, 50000, 1, ActionType.EyeAnimBlink, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_4_1 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_4_2 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_4_3 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        eye_action_4.addHeadHint(headHint_4_1);
        eye_action_4.addHeadHint(headHint_4_2);
        eye_action_4.addHeadHint(headHint_4_3);

        EyeActionItem eyeActionItem_4_1 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_4_2 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        eye_action_4.addActionItems(eyeActionItem_4_1);
        eye_action_4.addActionItems(eyeActionItem_4_2);

        eye_task_4.setAction(eye_action_4);
        eye_task_4.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        eye_task_4.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        eyeTasks.add(eye_task_4);

        // 4
        Task eye_task_5 = new Task(104,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                30000,
                TaskType.OFFLINE, "");

        // Eye index 4, id 104: the second Imgs action, with 30000 and third argument 4, carrying
        // three hints.
        Action eye_action_5 = new Action(104, 30000, 4, ActionType.Imgs, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));

        HeadHint headHint = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_5_2 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_5_3 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        eye_action_5.addHeadHint(headHint);
        eye_action_5.addHeadHint(headHint_5_2);
        eye_action_5.addHeadHint(headHint_5_3);

        EyeActionItem eyeActionItem_5_1 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_5_2 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_5_3 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_5_4 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_5_5 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));

        // Five items go on this action; eye index 4 is listed on days 31, 34 and 35.
        eye_action_5.addActionItems(eyeActionItem_5_1);
        eye_action_5.addActionItems(eyeActionItem_5_2);
        eye_action_5.addActionItems(eyeActionItem_5_3);
        eye_action_5.addActionItems(eyeActionItem_5_4);
        eye_action_5.addActionItems(eyeActionItem_5_5);

        eye_task_5.setAction(eye_action_5);
        eye_task_5.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        eye_task_5.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        eyeTasks.add(eye_task_5);

        // 5
        Task eye_task_6 = new Task(105,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                48000,
                TaskType.OFFLINE, "");

        // Eye index 5, id 105: the only EyeAnimYinYang action, with 48000, the only value in
        // either task list that is not a multiple of 5000. It has three hints and no items.
        Action eye_action_6 = new Action(105, 48000, 1, ActionType.EyeAnimYinYang, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));

        HeadHint headHint_6_1 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_6_2 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_6_3 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        eye_action_6.addHeadHint(headHint_6_1);
        eye_action_6.addHeadHint(headHint_6_2);
        eye_action_6.addHeadHint(headHint_6_3);

        eye_task_6.setAction(eye_action_6);
        eye_task_6.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        eye_task_6.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        // Eye index 5, listed on days 32 and 34.
        eyeTasks.add(eye_task_6);

        //6
        Task eye_task_7 = new Task(106,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                60000,
                TaskType.OFFLINE, "");

        // Eye index 6, id 106: EyeAnimWave like index 1, with 60000 and 1 and four hints, but also
        // two items, the only wave action that has any. Only day 31 lists it.
        Action eye_action_7 = new Action(106, 60000, 1, ActionType.EyeAnimWave, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));

        HeadHint headHint_7_1 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_7_2 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_7_3 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_7_4 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        eye_action_7.addHeadHint(headHint_7_1);
        eye_action_7.addHeadHint(headHint_7_2);
        eye_action_7.addHeadHint(headHint_7_3);
        eye_action_7.addHeadHint(headHint_7_4);

        EyeActionItem eyeActionItem_7_1 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        EyeActionItem eyeActionItem_7_2 = new EyeActionItem(StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));

        eye_action_7.addActionItems(eyeActionItem_7_1);
        eye_action_7.addActionItems(eyeActionItem_7_2);

        eye_task_7.setAction(eye_action_7);
        eye_task_7.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        eye_task_7.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        eyeTasks.add(eye_task_7);

        //7
        Task eye_task_8 = new Task(107,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                60000,
                TaskType.OFFLINE, "");

        // Eye index 7, id 107: a third EyeAnimWave with 60000 and 1, four hints and no items; only
        // day 32 uses it.
        Action eye_action_8 = new Action(107, 60000, 1, ActionType.EyeAnimWave, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_8_1 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_8_2 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_8_3 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_8_4 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        eye_action_8.addHeadHint(headHint_8_1);
        eye_action_8.addHeadHint(headHint_8_2);
        eye_action_8.addHeadHint(headHint_8_3);
        eye_action_8.addHeadHint(headHint_8_4);


        eye_task_8.setAction(eye_action_8);
        eye_task_8.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        eye_task_8.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        eyeTasks.add(eye_task_8);

        //8
        Task eye_task_9 = new Task(108,
                0,
                StringDecoder.decode(""),
                "",
                new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")),
                30000,
                TaskType.OFFLINE, "");

        // Eye index 8, id 108: the only EyeAnimFocusShift action, with 30000 and 1, four hints and
        // no items; only day 33 lists it.
        Action eye_action_9 = new Action(108, 30000, 1, ActionType.EyeAnimFocusShift, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_9_1 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_9_2 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_9_3 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        HeadHint headHint_9_4 = new HeadHint(0, StringDecoder.decode(""), 0, new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")));
        eye_action_9.addHeadHint(headHint_9_1);
        eye_action_9.addHeadHint(headHint_9_2);
        eye_action_9.addHeadHint(headHint_9_3);
        eye_action_9.addHeadHint(headHint_9_4);

        eye_task_9.setAction(eye_action_9);
        eye_task_9.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        eye_task_9.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        // Last eye add; all nine eye tasks must exist before the eye days below ask for indices up
        // to 8.
        eyeTasks.add(eye_task_9);

        // Eye days take ids 30 to 35, distinct from the first project's 1 to 21; each passes 1 as
        // second argument and plain literals rather than StringDecoder results for the rest, and
        // holds three eye tasks. This one runs index 2, then 1, then 0.
        Day day22 = new Day(30, 1, "", "", "");
        day22.addTask(getEyeTask(2));
        day22.addTask(getEyeTask(1));
        day22.addTask(getEyeTask(0));

        // Day 31: indices 3, 6 and 4; index 6 appears on no other day.
        Day day23 = new Day(31, 1, "", "", "");
        day23.addTask(getEyeTask(3));
        day23.addTask(getEyeTask(6));
        day23.addTask(getEyeTask(4));

        // Day 32: indices 2, 7 and 5, the only day with index 7.
        Day day24 = new Day(32, 1, "", "", "");
        day24.addTask(getEyeTask(2));
        day24.addTask(getEyeTask(7));
        day24.addTask(getEyeTask(5));


        // Day 33: indices 3, 1 and 8, the only day with index 8.
        Day day25 = new Day(33, 1, "", "", "");
        day25.addTask(getEyeTask(3));
        day25.addTask(getEyeTask(1));
        day25.addTask(getEyeTask(8));

        // Day 34: indices 5, 4 and 0. Across the six eye days every index from 0 to 8 appears at
        // least once, 18 placements in all.
        Day day26 = new Day(34, 1, "", "", "");
        day26.addTask(getEyeTask(5));
        day26.addTask(getEyeTask(4));
        day26.addTask(getEyeTask(0));

        // Day 35: indices 1, 4 and 3, each of which also appears on two other eye days.
        Day day27 = new Day(35, 1, "", "", "");
        day27.addTask(getEyeTask(1));
        day27.addTask(getEyeTask(4));
        day27.addTask(getEyeTask(3));

        // A fresh list replaces the null field; days go in by id from 30 to 35, so position 0 is
        // the day with id 30 and position 5 the day with id 35.
        secondProjectDays = new ArrayList<>();
        secondProjectDays.add(day22);
        secondProjectDays.add(day23);
        secondProjectDays.add(day24);
        secondProjectDays.add(day25);
        secondProjectDays.add(day26);
        secondProjectDays.add(day27);

        // Project id 1 is built from the six eye days and then given its six description pairs.
        secondProject = new Project(1, StringDecoder.decode(""), StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")), secondProjectDays);

        secondProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        secondProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        secondProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        secondProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        secondProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        secondProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        // Key 1 matches both the constructor id and the value getSecondProjectDay writes onto the
        // days it returns.
        projectsById.put(1, secondProject);
        //- -------------------------- third project --------------------------//
        thirdProjectDays = new ArrayList<>();
        // The third project's single day, id 36, holds exercise indices 0 to 5 in ascending order,
        // the same Task objects the first project's days use.
        Day day28 = new Day(36, 1, "", "", "");
        day28.addTask(getExerciseTask(0));
        day28.addTask(getExerciseTask(1));
        day28.addTask(getExerciseTask(2));
        day28.addTask(getExerciseTask(3));
        day28.addTask(getExerciseTask(4));
        day28.addTask(getExerciseTask(5));

        // The only day added, so the third project holds exactly one day.
        thirdProjectDays.add(day28);

        thirdProject = new Project(2, StringDecoder.decode(""), StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")), thirdProjectDays);

        thirdProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        thirdProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        thirdProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        thirdProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        thirdProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        thirdProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        // Stored under key 2 only after its six description pairs are added, so getProjectById(2)
        // always returns the finished object.
        projectsById.put(2, thirdProject);

        //-------------------------------- fourth project ----------------------------//

        fourthProjectDays = new ArrayList<>();
        // The fourth project's single day, id 37, holds exercise indices 7 to 12, including 12,
        // which no first-project day uses.
        Day day29 = new Day(37, 1, "", "", "");
        day29.addTask(getExerciseTask(7));
        day29.addTask(getExerciseTask(8));
        day29.addTask(getExerciseTask(9));
        day29.addTask(getExerciseTask(10));
        day29.addTask(getExerciseTask(11));
        day29.addTask(getExerciseTask(12));

        fourthProjectDays.add(day29);

        // Project id 3, given the same six description pairs pattern as the other three projects.
        fourthProject = new Project(3, StringDecoder.decode(""), StringDecoder.decode(""), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")), new ImgResource(ResourceType.ImgOffline, StringDecoder.decode("")), fourthProjectDays);

        fourthProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        fourthProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        fourthProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        fourthProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        fourthProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));
        fourthProject.addTaskDescItem(new TaskDescItem(StringDecoder.decode(""), StringDecoder.decode("")));

        // Last step of the block; afterwards the map holds exactly four entries, keys 0 to 3.
        projectsById.put(3, fourthProject);
    }

    /**
     * Returns the field's current value. Calling a static method triggers class initialization
     * first, so the static block has already run by the time this returns.
     */
    public static Project getFirstProject() {
        return firstProject;
    }

    public static Project getSecondProject() {
        return secondProject;
    }
    /**
     * One-line getters for the third and fourth projects, behaving like the two above: they return
     * whatever the public field currently holds.
     */
    public static Project getThirdProject() {return thirdProject;}
    public static Project getFourthProject() {return fourthProject;}

    /**
     * Fetches the second project's day at the given position and writes 1 into its project id
     * before returning it. The method changes that Day in place and does not copy it, and repeated
     * calls just write the same 1 again. The second project was built from six days, so positions
     * 0 to 5 are the ones it was given; unlike getProjectById, this reads through the public field
     * secondProject.
     */
    public static Day getSecondProjectDay(int index) {
        Day day = secondProject.getDays().get(index);
        day.setProjectId(1);
        return day;
    }

    /**
     * Returns the project stored under the given key: 0 to 3 give the four projects and any other
     * id gives null, so callers must check the result before use.
     */
    public static Project getProjectById(int projectId) {
        return projectsById.get(projectId);
    }

}
