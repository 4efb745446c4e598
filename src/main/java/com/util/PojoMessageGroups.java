package com.util;

/**
 * An ATP chat group, from GetATpGroups_Url (Gson).
 */
public class PojoMessageGroups {

    private int GroupId;
    private String ATPName;

    public int getGroupId() {
        return GroupId;
    }

    public String getATPName() {
        return ATPName;
    }
}
