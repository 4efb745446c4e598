package com.util;

/**
 * Asks the hub (send2) for the SCRUM group state of a class, tool and group.
 */
public class POJOSend2Data {

    private int classId;
    private int toolId;
    private int groupId;

    public POJOSend2Data(int classId, int toolId, int groupId) {
        this.classId = classId;
        this.toolId = toolId;
        this.groupId = groupId;
    }
}
