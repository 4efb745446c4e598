/*
 * Groups the views of one answer row of the chapter test so code can reach them together. It holds
 * the row, an image-selection layout, two text views, a string and an int array of images. It only
 * stores references set from outside and neither creates nor updates any view.
 */
package com.util;

import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**
 * The views of one answer row (A-D) of the chapter test, with its letter and images.
 */
public class PojoChapterTestSelection {

    /**
     * Has a setter but no getter here, so the array cannot be read back through this class.
     */
    private int[] mImages;
    /**
     * Holding these view references keeps the views, and their context, reachable for as long as
     * this object is.
     */
    private LinearLayout mLayout_imageselection;
    private TextView mText_selectedanswerimage;
    private TableRow mTablerow;
    private TextView mText_selectedanswer;
    /**
     * A plain string stored beside the views; nothing here derives it from them or keeps them in
     * step.
     */
    private String mString_imageselection;

    public void setImages(int[] images) {
        mImages = images;
    }

    public LinearLayout getLayout_imageselection() {
        return mLayout_imageselection;
    }

    public void setLayout_imageselection(LinearLayout layout_imageselection) {
        mLayout_imageselection = layout_imageselection;
    }

    public TextView getText_selectedanswerimage() {
        return mText_selectedanswerimage;
    }

    public void setText_selectedanswerimage(TextView text_selectedanswerimage) {
        mText_selectedanswerimage = text_selectedanswerimage;
    }

    public TableRow getTablerow() {
        return mTablerow;
    }

    public void setTablerow(TableRow tablerow) {
        mTablerow = tablerow;
    }

    public TextView getText_selectedanswer() {
        return mText_selectedanswer;
    }

    public void setText_selectedanswer(TextView text_selectedanswer) {
        mText_selectedanswer = text_selectedanswer;
    }

    public String getString_imageselection() {
        return mString_imageselection;
    }

    public void setString_imageselection(String string_imageselection) {
        mString_imageselection = string_imageselection;
    }
}
