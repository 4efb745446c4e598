/*
 * A mutable row holder. It is built with the no-argument constructor and filled through setters,
 * and each getter returns the value last set, or 0 or null if none was set. It is Serializable,
 * and its fields are only ints and Strings, so default Java serialization writes the whole row.
 */
package com.util;

import java.io.Serializable;

/**
 * A material row of a chapter (videos, study guides, chapter test, terms, flashcards): its object
 * type id, names, item count and % completed.
 */
public class PojoContentUnderChapter implements Serializable {

    private int mObjectId;
    private String mItem_Name;
    /**
     * This English-only name is set on its own. Nothing here derives it from mItem_Name or keeps
     * the two in step.
     */
    private String mItem_Name_onlyenglish;
    /**
     * The numeric count and its display text are separate fields that are never synchronized.
     * Setting one leaves the other unchanged, so a caller changing the count must also update the
     * text.
     */
    private int mNumber_contentInside;
    private String mNumber_contentInside_toDisplay;
    /**
     * Despite its flag-like name, this holds the completion percentage as an int. It is 0 when
     * never set.
     */
    private int mIscompleted;

    public int getObjectId() {
        return mObjectId;
    }

    public void setObjectId(int objectId) {
        mObjectId = objectId;
    }

    public String getItem_Name() {
        return mItem_Name;
    }

    public void setItem_Name(String item_Name) {
        mItem_Name = item_Name;
    }

    public String getItem_Name_onlyenglish() {
        return mItem_Name_onlyenglish;
    }

    public void setItem_Name_onlyenglish(String item_Name_onlyenglish) {
        mItem_Name_onlyenglish = item_Name_onlyenglish;
    }

    public int getNumber_contentInside() {
        return mNumber_contentInside;
    }

    public void setNumber_contentInside(int number_contentInside) {
        mNumber_contentInside = number_contentInside;
    }

    public String getNumber_contentInside_toDisplay() {
        return mNumber_contentInside_toDisplay;
    }

    public void setNumber_contentInside_toDisplay(String number_contentInside_toDisplay) {
        mNumber_contentInside_toDisplay = number_contentInside_toDisplay;
    }

    public int getIscompleted() {
        return mIscompleted;
    }

    public void setIscompleted(int iscompleted) {
        mIscompleted = iscompleted;
    }
}
