/*
 * Describes one task: a position index, title, description, image, total duration, type and video
 * id, plus an attached Action and a lazily created list of description items. The constructor
 * leaves the action unset, so getAction returns null until setAction is called, and
 * getTaskDescItems returns null until the first addTaskDescItem. Only the image, the video id and
 * the action can change after construction.
 */
package com.health.fit.healthy.bean.base;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.bean.ImgResource;
import com.health.fit.healthy.bean.TaskType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Task implements Serializable {
    private int id;
    private int index;
    private String title;
    private String desc;
    private ImgResource imgResource;
    private long duration;              // 总时长
    private TaskType taskType;          // task 类型
    /**
     * Stays null after construction and is assigned only through setAction.
     */
    private Action action;
    private List<TaskDescItem> taskDescItems;
    private String videoId;

    public Task(int id, int index, String title, String desc,
                ImgResource imgResource, long duration, TaskType taskType, String videoId) {
        this.id = id;
        this.index = index;
        this.title = title;
        this.desc = desc;
        this.imgResource = imgResource;
        this.duration = duration;
        this.taskType = taskType;
        this.videoId = videoId;
    }

    public void setAction(Action action) {
        this.action = action;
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

    public String getDesc() {
        return desc;
    }

    public long getDuration() {
        return duration;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public Action getAction() {
        return action;
    }

    public ImgResource getImgResource() {
        return imgResource;
    }

    public void setImgResource(ImgResource imgResource) {
        this.imgResource = imgResource;
    }

    public void addTaskDescItem(TaskDescItem taskDescItem) {
        // Created on the first add, so a task that never had items added reports null rather than
        // an empty list.
        if (this.taskDescItems == null) {
            this.taskDescItems = new ArrayList<>();
        }
        this.taskDescItems.add(taskDescItem);
    }

    public List<TaskDescItem> getTaskDescItems() {
        return taskDescItems;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Debug text from decoded labels. A missing action or description list prints as null, and
        // the action prints with Object's default toString, because Action does not override it.
        return StringDecoder.decode("") + id +
                StringDecoder.decode("") + index +
                StringDecoder.decode("") + title + '\'' +
                StringDecoder.decode("") + desc + '\'' +
                StringDecoder.decode("") + imgResource + '\'' +
                StringDecoder.decode("") + duration +
                StringDecoder.decode("") + taskType +
                StringDecoder.decode("") + action +
                StringDecoder.decode("") + taskDescItems +
                StringDecoder.decode("") + videoId +
                '}';
    }
}
