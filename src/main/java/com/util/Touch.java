/*
 * Pans an ImageView's picture with one finger and pinch-zooms it with two by rebuilding the image
 * matrix on each touch event. ACTION_DOWN and ACTION_POINTER_UP save the current matrix in mSaved,
 * as does a second finger once zoom starts. Each ACTION_MOVE starts again from mSaved and applies
 * one scale about the start midpoint or one translation from mStart, and every event ends by
 * setting mMatrix on the view.
 */
package com.util;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Lets the user drag an ImageView's picture with one finger and zoom it with two, by changing the
 * image matrix.
 */
public class Touch implements View.OnTouchListener {

    private final Matrix mMatrix = new Matrix();
    private final Matrix mSaved = new Matrix();
    private final PointF mStart = new PointF();
    private final PointF mMid = new PointF();
    private float mStartDist;
    private boolean mZoom;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the MATRIX scale type makes the ImageView draw with the matrix set below.
                view.setScaleType(ImageView.ScaleType.MATRIX);
                mMatrix.set(view.getImageMatrix());
                mSaved.set(mMatrix);
                mStart.set(event.getX(), event.getY());
                mZoom = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mStartDist = spacing(event);
                // Fingers closer than 10 px do not start a zoom, which also keeps the divisor used
                // in ACTION_MOVE above 10.
                if (mStartDist > 10f) {
                    mSaved.set(mMatrix);
                    mMid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mZoom = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mZoom = false;
                mSaved.set(mMatrix);
                // Anchors the pan on the finger still down (index 1 if index 0 lifted, else index
                // 0), so the picture does not jump.
                mStart.set(event.getX(event.getActionIndex() == 0 ? 1 : 0), event.getY(event.getActionIndex() == 0 ? 1 : 0));
                break;
            case MotionEvent.ACTION_MOVE:
                mMatrix.set(mSaved);
                if (mZoom) {
                    // E.g. fingers 100 px apart at the start and 150 px now give scale 1.5.
                    float scale = spacing(event) / mStartDist;
                    mMatrix.postScale(scale, scale, mMid.x, mMid.y);
                } else {
                    mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
                }
                break;
        }
        view.setImageMatrix(mMatrix);
        return true;
    }

    private static float spacing(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0f;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
