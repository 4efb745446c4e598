package com.util;

import java.util.List;

/**
 * A group of a user's tool values, keyed by (infoTypeID, infoNo). JSON
 * {infoTypeID, infoNo, toolInfoLists}.
 */
public class UserInfoList {

    private int infoTypeID;
    private int infoNo;
    private List<ToolInfoList> toolInfoLists;

    public UserInfoList(int infoTypeID, int infoNo, List<ToolInfoList> toolInfoLists) {
        this.infoTypeID = infoTypeID;
        this.infoNo = infoNo;
        this.toolInfoLists = toolInfoLists;
    }

    public int getInfoTypeID() {
        return infoTypeID;
    }

    public int getInfoNo() {
        return infoNo;
    }

    public List<ToolInfoList> getToolInfoLists() {
        return toolInfoLists;
    }
}
