/*
 * TextView that sets the light sans-serif typeface in its XML-inflation constructor, so layouts
 * get it with no extra code.
 */
package com.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the light sans-serif face.
 */
public class TypefacedTextViewLight extends TextView {

    public TypefacedTextViewLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }
}
