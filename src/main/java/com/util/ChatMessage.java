package com.util;

/**
 * A chat message for ChatMessageListAdapter: text, author and which side it shows on.
 */
public class ChatMessage {

    private String mMessage;
    private String mCreatedBy;
    private boolean mIsLeftRight;

    public String getMessage() {
        return mMessage;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public boolean getisLeftRight() {
        return mIsLeftRight;
    }
}
