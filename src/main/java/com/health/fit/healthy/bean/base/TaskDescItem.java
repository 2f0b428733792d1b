package com.health.fit.healthy.bean.base;

import java.io.Serializable;

/**
 * An immutable title and description pair; Serializable so it can travel inside serialized
 * objects.
 */
public class TaskDescItem implements Serializable {
    private String title;
    private String desc;

    public TaskDescItem(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
