package com.util;

import com.dravonia.R;

/**
 * Pages of the PESTEL Analysis help dialog, each with a title string
 * and a layout. Page 0 links to the definition (page 1) and the example (page 2).
 */
public enum EnumPESTELDialog {
    DIALOGLAYOUT0(R.string.pestel_dialog_title, R.layout.pestel_dialog_layout_0),
    DIALOGLAYOUT1(R.string.help_title_defn, R.layout.pestel_dialog_layout_1),
    DIALOGLAYOUT2(R.string.help_title_example, R.layout.pestel_dialog_layout_2);

    private int mTitleResId;
    private int mLayoutResId;
    EnumPESTELDialog(int titleResId, int layoutResId) {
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
