/*
 * A plain mutable holder. It is created with the no-argument constructor and filled through
 * setters, and each getter returns whatever was last set. Fields never set read as 0, false or
 * null. Every field is a primitive or a String, so default Java serialization covers the whole
 * chapter.
 */
package com.util;

import java.io.Serializable;

/**
 * A chapter of a course from ListOfChapters_Url: number, id, title, whether it is enabled, the
 * course level it needs and the % completed.
 */
public class PojoChaptersList implements Serializable {

    private int mKNo;
    private int mChapterId;
    private String mAreaTitle;
    /**
     * This is a primitive boolean, so a chapter whose flag was never set reads as not enabled.
     */
    private boolean mIsActive;
    private int mCourseLevel;
    /**
     * The completion percentage is stored as an int, so any fraction is lost before it reaches
     * this field.
     */
    private int mCompleted;
    private int mObjectId;

    public int getKNo() {
        return mKNo;
    }

    public void setKNo(int kNo) {
        mKNo = kNo;
    }

    public int getChapterId() {
        return mChapterId;
    }

    public void setChapterId(int chapterId) {
        mChapterId = chapterId;
    }

    public String getAreaTitle() {
        return mAreaTitle;
    }

    public void setAreaTitle(String areaTitle) {
        mAreaTitle = areaTitle;
    }

    public boolean getIsActive() {
        return mIsActive;
    }

    public void setIsActive(boolean isActive) {
        mIsActive = isActive;
    }

    public int getCourseLevel() {
        return mCourseLevel;
    }

    public void setCourseLevel(int courseLevel) {
        mCourseLevel = courseLevel;
    }

    public int getCompleted() {
        return mCompleted;
    }

    public void setCompleted(int completed) {
        mCompleted = completed;
    }

    public int getObjectId() {
        return mObjectId;
    }
}
