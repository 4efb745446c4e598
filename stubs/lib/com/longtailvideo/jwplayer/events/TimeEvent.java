/* Stand-in for JW Player's TimeEvent (JW Player Android SDK, not served): the position in seconds. */
package com.longtailvideo.jwplayer.events;

public class TimeEvent {

    private final double mPosition;

    public TimeEvent(double position) {
        mPosition = position;
    }

    public double getPosition() {
        return mPosition;
    }
}
