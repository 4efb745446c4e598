/*
 * Turns touch events into a left-swipe callback. onTouch passes each event to a GestureDetector.
 * The detector's listener accepts every gesture start, and on a fling it checks direction,
 * distance and speed before calling onSwipeLeft. Subclasses override onSwipeLeft; the base version
 * does nothing.
 */
package com.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports a horizontal swipe to the left through onSwipeLeft (override it).
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Distance is compared with MotionEvent x coordinates in pixels, and velocity with the pixels
     * per second that onFling reports.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector mGestureDetector;

    public OnSwipeTouchListener(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the rest of the gesture and report
                // a fling; returning false would keep onFling from being reached.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event can be null when the detector did not see the gesture start, so
                // no direction can be measured.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // Horizontal travel must exceed vertical travel, and dx must be below -100, which
                // means leftward. Example: x goes from 300 to 150 and y moves 40, so dx is -150;
                // 150 > 40 and -150 < -100, so with a speed over 100 this is a left swipe, while a
                // rightward fling has positive dx and is ignored.
                if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && dx < -SWIPE_DISTANCE
                        && Math.abs(velocityX) > SWIPE_VELOCITY) {
                    onSwipeLeft();
                    return true;
                }
                return false;
            }
        });
    }

    public void onSwipeLeft() {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is returned as the listener's result, so because onDown returns
        // true the touch is consumed from its start.
        return mGestureDetector.onTouchEvent(event);
    }
}
