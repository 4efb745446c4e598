package com.util;

import java.util.List;

/**
 * A live-class chat message from getClassChatsByGroupId (Gson) or the addNewMessageToPage push;
 * ResponseList holds the support reply, if any.
 */
public class PojoAddNewMessageToPage {

    private String FirstName;
    private String QueryText;
    private String AddedDate;
    private List<PojoChatResponseList> ResponseList;

    public PojoAddNewMessageToPage(String firstName, String queryText, String addedDate, List<PojoChatResponseList> responseList) {
        this.FirstName = firstName;
        this.QueryText = queryText;
        this.AddedDate = addedDate;
        this.ResponseList = responseList;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getQueryText() {
        return QueryText;
    }

    public String getAddedDate() {
        return AddedDate;
    }

    public List<PojoChatResponseList> getResponseList() {
        return ResponseList;
    }
}
