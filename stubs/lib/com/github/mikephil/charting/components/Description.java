/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the text drawn in the chart's corner. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
