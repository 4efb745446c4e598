/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): an axis. The drawn range (fixed
 * minimum/maximum, else the data's), grid lines, label step and colours are used in drawing; the
 * other settings are accepted and ignored.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase {

    Float mMin, mMax;
    float mGranularity;
    boolean mDrawGridLines = true;
    int mAxisLineColor = Color.GRAY;

    public void setAxisMinimum(float min) {
        mMin = min;
    }

    public void setAxisMaximum(float max) {
        mMax = max;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setLabelCount(int count) {
    }

    public void setCenterAxisLabels(boolean center) {
    }

    public void setDrawGridLines(boolean draw) {
        mDrawGridLines = draw;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    /** Fixed minimum, else dataMin. */
    public float min(float dataMin) {
        return mMin != null ? mMin : dataMin;
    }

    /** Fixed maximum, else dataMax. */
    public float max(float dataMax) {
        return mMax != null ? mMax : dataMax;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public boolean isDrawGridLines() {
        return mDrawGridLines;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
