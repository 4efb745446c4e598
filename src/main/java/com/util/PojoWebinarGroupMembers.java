package com.util;

/**
 * A member of the live-class discussion group, from getMembersByClassId (Gson).
 */
public class PojoWebinarGroupMembers {

    private String GroupID;
    private String MemberName;

    public String getGroupID() {
        return GroupID;
    }

    public String getMemberName() {
        return MemberName;
    }
}
