package com.util;

import java.util.ArrayList;

/**
 * SCRUM group state: sent with send4 and received in showGroupData. JSON
 * {classId, toolId, groupId, userName, groupInfoList}.
 */
public class POJOSend4Data {

    private int classId;
    private int toolId;
    private int groupId;
    private String userName;
    private ArrayList<GroupInfoList> groupInfoList;

    public POJOSend4Data(int classId, int toolId, int groupId, String userName, ArrayList<GroupInfoList> groupInfoList) {
        this.classId = classId;
        this.toolId = toolId;
        this.groupId = groupId;
        this.userName = userName;
        this.groupInfoList = groupInfoList;
    }

    public ArrayList<GroupInfoList> getGroupInfoList() {
        return groupInfoList;
    }
}
