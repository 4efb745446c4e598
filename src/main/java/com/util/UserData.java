package com.util;

/**
 * The key of a user's tool state, sent with send1 to ask the hub for it.
 */
public class UserData {

    private int classId;
    private int toolId;
    private int userId;

    public UserData(int classId, int toolId, int userId) {
        this.classId = classId;
        this.toolId = toolId;
        this.userId = userId;
    }
}
