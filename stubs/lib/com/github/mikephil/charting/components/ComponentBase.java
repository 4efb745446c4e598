/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): a chart part with a text colour that can be switched off. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    int mTextColor = Color.BLACK;
    boolean mEnabled = true;

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
