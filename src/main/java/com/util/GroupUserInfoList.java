package com.util;

import java.util.ArrayList;

/**
 * The user a SCRUM task is assigned to, with the task's values.
 */
public class GroupUserInfoList {

    private String userId;
    private String userName;
    private ArrayList<ToolInfoList> toolInfoList;

    public GroupUserInfoList(String userId, String userName, ArrayList<ToolInfoList> toolInfoList) {
        this.userId = userId;
        this.userName = userName;
        this.toolInfoList = toolInfoList;
    }

    public String getUserName() {
        return userName;
    }

    public ArrayList<ToolInfoList> getToolInfoList() {
        return toolInfoList;
    }
}
