package com.dravonia;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span drawn in the link colour, underlined or not; users supply onClick.
 */
public abstract class MySpannable extends ClickableSpan {

    private final boolean mIsUnderline;

    public MySpannable(boolean isUnderline) {
        mIsUnderline = isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(mIsUnderline);
        ds.setColor(ds.linkColor);
    }
}
