package com.util;

/**
 * A chat or support-ticket message: text, attachment URL, which side it shows on, date and
 * author.
 */
public class Msg {

    private String mMessage;
    private String mAttach;
    private boolean mIsLeftRight;
    private String mDate;
    private String mCreatedBy;

    public Msg(String message, String attach, boolean isLeftRight, String date, String createdBy) {
        mMessage = message;
        mAttach = attach;
        mIsLeftRight = isLeftRight;
        mDate = date;
        mCreatedBy = createdBy;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getAttach() {
        return mAttach;
    }

    public boolean getisLeftRight() {
        return mIsLeftRight;
    }

    public String getDate() {
        return mDate;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }
}
