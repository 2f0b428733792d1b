/*
 * Describes one action: an id, a duration, a repeat count, a type and an image, plus two growable
 * lists of head hints and action items that callers fill through the add methods after
 * construction. The lists are created empty in the constructor, so adding never needs a null
 * check. The getters hand out the live lists, so changes made through them show up in the action.
 */
package com.health.fit.healthy.bean.base;

import com.health.fit.healthy.bean.ActionType;
import com.health.fit.healthy.bean.ImgResource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Action implements Serializable {
    private int id;         // 资源的ID
    private long duration;  // action 持续时长
    private int times;      // action 次数
    private List<HeadHint> headHints; // 头部提示数据
    private List<ActionItem> actionItems; // operation数据
    private ImgResource imgResource;
    private ActionType actionType;

    public Action(int id, long duration, int times, ActionType actionType, ImgResource imgResource) {
        this.id = id;
        this.duration = duration;
        this.times = times;
        // Both lists start empty rather than null, so getHeadHints and getActionItems never return
        // null and the add methods can append straight away.
        headHints = new ArrayList<>();
        actionItems = new ArrayList<>();
        this.imgResource = imgResource;
        this.actionType = actionType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void addHeadHint(HeadHint headHints) {
        this.headHints.add(headHints);
    }

    /**
     * Returns the internal list itself, so a caller that modifies it changes this action.
     */
    public List<HeadHint> getHeadHints() {
        return headHints;
    }

    public List<ActionItem> getActionItems() {
        return actionItems;
    }

    public void addActionItems(ActionItem actionItem) {
        this.actionItems.add(actionItem);
    }

    public ActionType getActionType() {
        return actionType;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public ImgResource getImgResource() {
        return imgResource;
    }

    public void setImgResource(ImgResource imgResource) {
        this.imgResource = imgResource;
    }
}
