/*
 * Process-wide one-shot handoff of ad objects and show callbacks, keyed by ad key. Producers put
 * entries in, and the take methods return and remove them, so each stored value is consumed at
 * most once. A later put under the same key replaces the earlier value.
 */
package com.zendanex.space.ad.internal.ads.cache;

import android.text.TextUtils;

import com.zendanex.space.ad.callback.ShowCallbacks;

import java.util.HashMap;
import java.util.Map;

public class AdCache {
    private final Map<String, Object> objects = new HashMap<>();
    private final Map<String, ShowCallbacks.ShowCallback> listeners = new HashMap<>();

    private static AdCache instance;

    /**
     * Created lazily, with double-checked locking on the class.
     */
    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    public void putObject(String adKey, Object object) {
        objects.put(adKey, object);
    }

    public void putListener(String adKey, ShowCallbacks.ShowCallback listener) {
        listeners.put(adKey, listener);
    }

    /**
     * Null or empty keys return null without touching the map, so a value put under an empty key
     * can never be taken out.
     */
    public Object takeObject(String adKey) {
        Object object = null;
        if (!TextUtils.isEmpty(adKey) && objects.containsKey(adKey)) {
            object = objects.get(adKey);
            objects.remove(adKey);
        }
        return object;
    }

    public ShowCallbacks.ShowCallback takeListener(String adKey) {
        ShowCallbacks.ShowCallback showCallback = null;
        if (!TextUtils.isEmpty(adKey) && listeners.containsKey(adKey)) {
            showCallback = listeners.get(adKey);
            listeners.remove(adKey);
        }

        return showCallback;
    }
}
