/*
 * Describes a training project with a title, a description, cover and preview images, a list of
 * days and a lazily created list of task description items. Whenever days are supplied, through
 * the constructor or setDays, each Day is stamped with this project's id before the list is
 * stored, so the days can point back to their project. The description-item list stays null until
 * the first addTaskDescItem call.
 */
package com.health.fit.healthy.bean.base;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.bean.ImgResource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Project implements Serializable {
    private int id;
    private String title;//标题
    private String desc;  //描述
    private ImgResource imgResource;//项目图片封面
    private ImgResource preImgResource;

    private List<Day> days;
    private List<TaskDescItem> taskDescItems;

    public Project(int id, String title, String desc,
                   ImgResource preImgResource, ImgResource imgResource, List<Day> days) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.imgResource = imgResource;
        this.preImgResource = preImgResource;

        // Stamping happens before storing. A null list throws NullPointerException here, and an
        // empty list is simply stored.
        for (Day day : days) {
            day.setProjectId(this.id);
        }
        this.days = days;
    }

    public int getId() {
        return id;
    }

    /**
     * Changing the id does not re-stamp days already held; they keep the id they were given
     * earlier.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImgResource getImgResource() {
        return imgResource;
    }

    public void setImgResource(ImgResource imgResource) {
        this.imgResource = imgResource;
    }

    public ImgResource getPreImgResource() {
        return preImgResource;
    }

    public void setPreImgResource(ImgResource preImgResource) {
        this.preImgResource = preImgResource;
    }

    public List<Day> getDays() {
        return days;
    }

    public void setDays(List<Day> days) {
        for (Day day : days) {
            day.setProjectId(this.id);
        }
        this.days = days;
    }

    public void addTaskDescItem(TaskDescItem taskDescItem) {
        // Because the list is created lazily, getTaskDescItems returns null, not an empty list,
        // until the first item is added.
        if (taskDescItems == null) {
            taskDescItems = new ArrayList<>();
        }
        this.taskDescItems.add(taskDescItem);
    }

    public List<TaskDescItem> getTaskDescItems() {
        return taskDescItems;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Debug text from decoded labels; the lists print through their own toString, and a
        // never-filled description list prints as null.
        return StringDecoder.decode("") + id +
                StringDecoder.decode("") + title +
                StringDecoder.decode("") + desc +
                StringDecoder.decode("") + preImgResource +
                StringDecoder.decode("") + imgResource +
                StringDecoder.decode("") + days +
                StringDecoder.decode("") + taskDescItems +
                '}';
    }
}
