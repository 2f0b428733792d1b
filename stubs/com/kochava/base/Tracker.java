// Stand-in for the Kochava attribution SDK (com.kochava.base.Tracker, not served): no attribution
// is ever retrieved here, so getAttribution() answers "" as the SDK does before it has one, and
// events are only written to the log.
package com.kochava.base;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class Tracker {

    private Tracker() {
    }

    public static String getAttribution() {
        return "";
    }

    public static void sendEvent(Event event) {
        Log.d("Kochava", event.type + " " + event.data);
    }

    public static final class Event {
        private final Object type;
        private final JSONObject data = new JSONObject();

        public Event(int standardType) {
            type = standardType;
        }

        public Event(String customType) {
            type = customType;
        }

        public Event setName(String name) {
            return addCustom("name", name);
        }

        public Event addCustom(String key, String value) {
            try {
                data.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }
    }
}
