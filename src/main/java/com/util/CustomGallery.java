package com.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.Gallery;

import com.dravonia.R;

/**
 * Gallery of flash cards that the Next/Previous buttons can fling in code.
 */
public class CustomGallery extends Gallery {

    public CustomGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The buttons' fling: the callers have already selected the next (next is true) or previous card,
     * so the card slides in from that side and the selection stays as they set it. The motion events
     * and velocities are not needed.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, boolean next) {
        startAnimation(AnimationUtils.loadAnimation(getContext(), next ? R.anim.left_in : R.anim.right_in));
        return true;
    }
}
