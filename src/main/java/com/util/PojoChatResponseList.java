package com.util;

/**
 * A support reply to a live-class chat message (ResponseList in getClassChatsByGroupId).
 */
public class PojoChatResponseList {

    private String ResponseText;
    private String ResponseBy;
    private String AddedDate;

    public PojoChatResponseList(String responseText, String responseBy, String addedDate) {
        this.ResponseText = responseText;
        this.ResponseBy = responseBy;
        this.AddedDate = addedDate;
    }

    public String getResponseText() {
        return ResponseText;
    }
}
