/*
 * Mutable bean for one SCRUM board card, filled and read field by field through setters and
 * getters. It has only the default constructor, so each field is null or 0 until set.
 */
package com.util;

/**
 * A SCRUM board card: task text, story points, who it is assigned to, and its state.
 */
public class POJOUserTask {

    private String mTaskname;
    /**
     * Story points are held twice, as display text in mStorypoint and as a number in
     * mStoryPointValue. The two are set separately, so code changing one must update the other.
     */
    private String mStorypoint;
    private int mStoryPointValue;
    private String mTask_assigname;
    private int mInfoNo;
    private String mInfoVal;
    /**
     * A position set by the caller; nothing here keeps it in step with any list.
     */
    private int mIndex;
    private int mStatus;

    public String getTaskname() {
        return mTaskname;
    }

    public void setTaskname(String taskname) {
        mTaskname = taskname;
    }

    public String getStorypoint() {
        return mStorypoint;
    }

    public void setStorypoint(String storypoint) {
        mStorypoint = storypoint;
    }

    public int getStoryPointValue() {
        return mStoryPointValue;
    }

    public void setStoryPointValue(int storyPointValue) {
        mStoryPointValue = storyPointValue;
    }

    public String getTask_assigname() {
        return mTask_assigname;
    }

    public void setTask_assigname(String task_assigname) {
        mTask_assigname = task_assigname;
    }

    public int getInfoNo() {
        return mInfoNo;
    }

    public void setInfoNo(int infoNo) {
        mInfoNo = infoNo;
    }

    public String getInfoVal() {
        return mInfoVal;
    }

    public void setInfoVal(String infoVal) {
        mInfoVal = infoVal;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
