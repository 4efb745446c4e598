/*
 * Pairs each dialog variant with a title string resource and a layout resource, both read through
 * getters. The last three variants share the dialog_layout2 title but each has its own layout.
 */
package com.util;

import com.dravonia.R;

public enum EnumSWOTDialog {
    DIALOGLAYOUT0(R.string.dialog_layout0, R.layout.swot_dialog_layout_0),
    DIALOGLAYOUT1(R.string.dialog_layout1, R.layout.swot_dialog_layout_1),
    DIALOGLAYOUT2(R.string.dialog_layout2, R.layout.swot_dialog_layout_2),
    DIALOGLAYOUT3(R.string.dialog_layout2, R.layout.swot_dialog_layout_3),
    DIALOGLAYOUT4(R.string.dialog_layout2, R.layout.swot_dialog_layout_4);

    private int mTitleResId;
    private int mLayoutResId;
    EnumSWOTDialog(int titleResId, int layoutResId) {
        mTitleResId = titleResId;
        mLayoutResId = layoutResId;
    }
    public int getTitleResId() {
        return mTitleResId;
    }
    public int getLayoutResId() {
        return mLayoutResId;
    }
}
