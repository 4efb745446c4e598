package com.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's saved state of one tool: sent with send3 and received in showUserData. JSON
 * {classId, toolId, userId, userName, userInfoLists}.
 */
public class POJOShowUserData {

    private int classId;
    private int toolId;
    private int userId;
    private String userName;
    private ArrayList<UserInfoList> userInfoLists;

    public POJOShowUserData(int classId, int toolId, int userId, String userName, List<UserInfoList> userInfoLists) {
        this.classId = classId;
        this.toolId = toolId;
        this.userId = userId;
        this.userName = userName;
        this.userInfoLists = userInfoLists == null || userInfoLists instanceof ArrayList
                ? (ArrayList<UserInfoList>) userInfoLists : new ArrayList<>(userInfoLists);
    }

    public ArrayList<UserInfoList> getUserInfoLists() {
        return userInfoLists;
    }
}
