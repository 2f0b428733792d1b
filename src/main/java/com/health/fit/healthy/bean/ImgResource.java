/*
 * Pairs a resource type with a URL string and offers no setters; it is serializable so it can
 * travel inside the serializable beans that hold it.
 */
package com.health.fit.healthy.bean;

import com.health.fit.healthy.StringDecoder;

import java.io.Serializable;

public class ImgResource implements Serializable {
    ResourceType resourceType;
    private String url;

    public ImgResource(ResourceType resourceType, String url) {
        this.resourceType = resourceType;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    @Override
    public String toString() {
        // Builds debug text from decoded label pieces around the type and the URL, closing the URL
        // with a quote and a brace.
        return StringDecoder.decode("") +
                resourceType +
                StringDecoder.decode("") + url + '\'' +
                '}';
    }
}
