/*
 * A hint belonging to a task; only its text is exposed, which the training screen shows and speaks
 * before the action. Serializable so it travels with its Day.
 */
package com.health.fit.healthy.bean.base;

import com.health.fit.healthy.bean.ImgResource;

import java.io.Serializable;

public class HeadHint implements Serializable {
    private int id;
    private String content;
    private int duration;
    private ImgResource imgResource;

    public HeadHint(int id, String content, int duration, ImgResource imgResource) {
        this.id = id;
        this.content = content;
        this.duration = duration;
        this.imgResource = imgResource;
    }

    public String getContent() {
        return content;
    }
}
