/*
 * Stand-in for Google Analytics' HitBuilders (play-services-analytics-impl, not served): build a
 * hit as a map of parameters for Tracker.send.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * Only the hit type and, for events, category, action and label can be set here; the real
     * HitBuilder also has set, setCustomDimension and setCustomMetric, among others.
     */
    public static class HitBuilder {

        final Map<String, String> mHit = new HashMap<>();

        HitBuilder(String type) {
            mHit.put("&t", type);
        }

        public Map<String, String> build() {
            return new HashMap<>(mHit);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder {

        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class AppViewBuilder extends HitBuilder {

        public AppViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder {

        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            mHit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mHit.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mHit.put("&el", label);
            return this;
        }
    }
}
