/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics-impl, not served): keeps the
 * screen name and the last hit sent, tagged with that screen name ("&cd"), in memory only.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private String mScreenName;
    private Map<String, String> mLastHit;

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        mLastHit = new HashMap<>(hit);
        mLastHit.put("&cd", mScreenName);
    }
}
