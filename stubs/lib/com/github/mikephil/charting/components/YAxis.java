/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a y axis (left or right). */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public void setDrawZeroLine(boolean draw) {
    }
}
