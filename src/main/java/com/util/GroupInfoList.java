package com.util;

import java.util.ArrayList;

/**
 * One SCRUM task of a group: infoNo is the task number, status 1 when it is assigned, and
 * groupUserInfoList holds the user it is assigned to with the task values (TaskStatus,
 * CompletedDay).
 */
public class GroupInfoList {

    private int infoTypeID;
    private int infoNo;
    private int mode;
    private int status;
    private String infoName;
    private ArrayList<GroupUserInfoList> groupUserInfoList;

    public GroupInfoList(int infoTypeID, int infoNo, int mode, int status, String infoName,
                         ArrayList<GroupUserInfoList> groupUserInfoList) {
        this.infoTypeID = infoTypeID;
        this.infoNo = infoNo;
        this.mode = mode;
        this.status = status;
        this.infoName = infoName;
        this.groupUserInfoList = groupUserInfoList;
    }

    public int getInfoNo() {
        return infoNo;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<GroupUserInfoList> getGroupUserInfoList() {
        return groupUserInfoList;
    }
}
