/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the x axis, drawn at the bottom. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }
}
