package com.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * Gallery of flash cards that the Next/Previous buttons can fling in code.
 */
public class CustomGallery extends Gallery {

    public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Flings by velocityX towards the next card when next is true, otherwise towards the previous
     * one. The motion events may be null.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, boolean next) {
        return super.onFling(e1, e2, next ? -velocityX : velocityX, velocityY);
    }
}
