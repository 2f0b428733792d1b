/*
 * Holds one line of text for an action together with an image; Action keeps these in its item
 * list, and EyeActionItem subclasses it without adding state.
 */
package com.health.fit.healthy.bean.base;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.bean.ImgResource;

import java.io.Serializable;

public class ActionItem implements Serializable {
    private String content;
    private ImgResource imgResource;

    public ActionItem(String content, ImgResource imgResource) {
        this.content = content;
        this.imgResource = imgResource;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ImgResource getImgResource() {
        return imgResource;
    }

    @Override
    public String toString() {
        // Debug text from decoded labels; the content is closed by a quote, and the image prints
        // through its own toString.
        return StringDecoder.decode("") + content + '\'' +
                StringDecoder.decode("") + imgResource + '}';
    }
}
