/*
 * initData keeps the caller's list itself, so later changes to it show on the next redraw. onDraw
 * paints the segments left to right inside the padding, then lets SeekBar draw its own track and
 * thumb over them.
 */
package com.dravonia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * SeekBar that draws a row of coloured segments, one per ProgressItem, each as wide as its
 * percentage of the bar. ProgressItem.color holds a colour resource id.
 */
public class CustomProgressBar extends SeekBar {

    private ArrayList<ProgressItem> mProgressItemsList;
    private final Paint mPaint = new Paint();

    public CustomProgressBar(Context context) {
        super(context);
    }

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initData(ArrayList<ProgressItem> progressItemsList) {
        mProgressItemsList = progressItemsList;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        if (mProgressItemsList != null) {
            int left = getPaddingLeft();
            int barWidth = getWidth() - left - getPaddingRight();
            float x = left;
            for (ProgressItem item : mProgressItemsList) {
                // The width is the percentage times the bar width over 100; for example 25 of a
                // 400 px bar gives 100 px.
                float width = (float) (item.progressItemPercentage * barWidth / 100);
                // The colour resource is resolved on every draw.
                mPaint.setColor(ContextCompat.getColor(getContext(), item.color));
                // The right edge is clamped to the end of the bar, so percentages summing past 100
                // do not paint over the right padding.
                canvas.drawRect(x, getPaddingTop(), Math.min(x + width, left + barWidth),
                        getHeight() - getPaddingBottom(), mPaint);
                x += width;
            }
        }
        super.onDraw(canvas);
    }
}
