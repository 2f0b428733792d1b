/*
 * One day of a training project: its id, its position in the project, texts and the tasks played
 * in order. It is Serializable so it can be passed as an intent extra, which
 * CommonTrainingActivity.start does.
 */
package com.health.fit.healthy.bean.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Day implements Serializable {
    private int id;
    private int index;
    private String title;
    private String desc;
    private String imgUrl;
    private int projectId;
    /**
     * Starts empty and grows only through addTask; getTasks hands out this same list, so changes
     * made through it change the day.
     */
    private List<Task> tasks = new ArrayList<>();

    public Day(int id, int index, String title, String desc, String imgUrl) {
        this.id = id;
        this.index = index;
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stays 0 until setProjectId is called; finishLesson uses it with getIndex to record progress.
     */
    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void addTask(Task task) {
        tasks.add(task);
    }

    public List<Task> getTasks() {
        return tasks;
    }
}
