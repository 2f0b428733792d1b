/*
 * Subclass of ActionItem that passes content and image straight to the parent constructor and adds
 * no state or behaviour.
 */
package com.health.fit.healthy.bean.eye;

import com.health.fit.healthy.bean.ImgResource;
import com.health.fit.healthy.bean.base.ActionItem;

public class EyeActionItem extends ActionItem {
    public EyeActionItem(String content, ImgResource imgResource) {
        super(content, imgResource);
    }
}
