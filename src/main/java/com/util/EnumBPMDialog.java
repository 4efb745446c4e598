package com.util;

import com.dravonia.R;

/**
 * Pages of the Brand Perception Metrics help dialog, each with a title string
 * and a layout. Page 0 links to the definition (page 1) and the example (page 2).
 */
public enum EnumBPMDialog {
    DIALOGLAYOUT0(R.string.bpm_dialog_title, R.layout.bpm_dialog_layout_0),
    DIALOGLAYOUT1(R.string.help_title_defn, R.layout.bpm_dialog_layout_1),
    DIALOGLAYOUT2(R.string.help_title_example, R.layout.bpm_dialog_layout_2);

    private int mTitleResId;
    private int mLayoutResId;
    EnumBPMDialog(int titleResId, int layoutResId) {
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
