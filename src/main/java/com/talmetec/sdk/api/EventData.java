package com.talmetec.sdk.api;

import java.util.HashMap;

/**
 * Instances come only from Builder because the constructor is private; built objects have no
 * setters.
 */
public class EventData {

    /**
     * event type
     */
    private String eventType;

    /**
     * event extra info
     */
    private HashMap<String, String> extra;

    /**
     * ad space id
     */
    private String adId;

    /**
     * Private constructor
     */
    private EventData() {

    }

    /**
     * Getter for event type
     * @return event type
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * Getter for ad id
     * @return ad id
     */
    public String getAdId() {
        return adId;
    }

    /**
     * Getter for event extra
     * @return extra hashmap
     */
    public HashMap<String, String> getExtra() {
        // Returns the stored map itself; EventReporter writes default keys into it, so callers see
        // those keys after reporting.
        return extra;
    }

    /**
     * Builder class for EventData
     */
    public static class Builder {

        /**
         * event type
         */
        private String eventType;

        /**
         * event extra
         */
        private HashMap<String, String> extra;

        /**
         * ad space id
         */
        private String adId;

        /**
         * Constructor
         */
        public Builder() {
        }

        /**
         * Sets event type
         * @param eventType event type
         * @return reference of current builder
         */
        public Builder withEventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        /**
         * Sets ad space id
         * @param adId ad space id
         * @return reference of current builder
         */
        public Builder withAdId(String adId) {
            this.adId = adId;
            return this;
        }

        /**
         * Sets event extra hashmap
         * @param extra event extra
         * @return reference of current builder
         */
        public Builder withExtra(HashMap<String, String> extra) {
            // The map is kept by reference, not copied; later changes by the caller show up in
            // events built from it.
            this.extra = extra;
            return this;
        }

        /**
         * Create EventData object
         * @return created EventData object
         */
        public EventData build() {
            // Each build makes a new EventData, but every build from this builder shares the same
            // extra map.
            EventData data = new EventData();
            data.eventType = eventType;
            data.adId = adId;
            data.extra = extra;
            return data;
        }
    }
}
