/*
 * Each field takes the value of its JSON key by reflection, and the getters return it unchanged.
 * RepliedOn is the only field with a setter, so it is the one value a caller can replace after
 * parsing. Every other field keeps what the server sent, or null or 0 if the key was absent.
 */
package com.util;

/**
 * One message of a support ticket thread from GetSupportTicketDetailsByQueryNo_Url (Gson,
 * fields named as the JSON keys).
 */
public class PojoPastTicketDetails {

    private String QueryNo;
    private String CategoryName;
    private String BrandName;
    private String CreatedBy;
    private String CreatedOn;
    private String RepliedOn;
    private String Subject;
    /**
     * This is the only numeric field, so a non-integer JSON value for it makes Gson throw during
     * parsing.
     */
    private int QueryStatus;
    private String Query;
    private String QAttachment;
    private String Answer;
    private String AnsAttachment;
    private String UserType;
    private String RepliedBy;

    public String getQueryNo() {
        return QueryNo;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getRepliedOn() {
        return RepliedOn;
    }

    /**
     * Overwrites the parsed value as given, with no formatting or checks.
     */
    public void setRepliedOn(String repliedOn) {
        RepliedOn = repliedOn;
    }

    public String getSubject() {
        return Subject;
    }

    public int getQueryStatus() {
        return QueryStatus;
    }

    public String getQuery() {
        return Query;
    }

    public String getQAttachment() {
        return QAttachment;
    }

    public String getAnswer() {
        return Answer;
    }

    public String getAnsAttachment() {
        return AnsAttachment;
    }

    public String getUserType() {
        return UserType;
    }

    public String getRepliedBy() {
        return RepliedBy;
    }
}
