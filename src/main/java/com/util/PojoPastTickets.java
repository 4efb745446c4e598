/*
 * A read-only Gson target: fields match JSON keys by name and have no setters. The ranges in the
 * class comment are not enforced here, so any int in the JSON is stored as it is.
 */
package com.util;

/**
 * A support ticket from GetAllSupportTickets_Url (Gson). QueryStatus 1-3; the read flags are 0 or 1.
 */
public class PojoPastTickets {

    private String QueryNo;
    private int QReadStatus;
    private int QAReadStatus;
    private String BrandLogo;
    private String CreatedBy;
    /**
     * A missing key and a ticket with no replies both leave this at 0, so the two cases cannot be
     * told apart.
     */
    private int ReplyCount;
    private int QueryStatus;
    private String Subject;
    private String CreatedOn;
    private String CategoryName;

    public String getQueryNo() {
        return QueryNo;
    }

    public int getQReadStatus() {
        return QReadStatus;
    }

    public int getQAReadStatus() {
        return QAReadStatus;
    }

    public String getBrandLogo() {
        return BrandLogo;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public int getQueryStatus() {
        return QueryStatus;
    }

    public String getSubject() {
        return Subject;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public String getCategoryName() {
        return CategoryName;
    }
}
