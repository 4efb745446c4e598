/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the row of data-set labels. Only
 * the text colour is used in drawing; the legend is drawn above the chart.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    public enum LegendPosition {
        ABOVE_CHART_CENTER
    }

    public void setStackSpace(float space) {
    }

    public void setPosition(LegendPosition position) {
    }

    public int getTextColor() {
        return mTextColor;
    }
}
