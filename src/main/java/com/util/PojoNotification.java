/*
 * A read-only Gson target whose private fields take the values of JSON keys with the same names.
 * CCReadCount and CampaignSendingTypeId arrive as plain ints, and AddedDate stays an unparsed
 * string.
 */
package com.util;

/**
 * A campaign notification from GetCampaignsDetailsByUserIdAndTypeOfAccount_Url (Gson).
 */
public class PojoNotification {

    private int CCId;
    private int CCReadCount;
    private int CampaignSendingTypeId;
    private String AddedDate;
    private String CampaignText;

    public int getCCId() {
        return CCId;
    }

    public int getCCReadCount() {
        return CCReadCount;
    }

    public int getCampaignSendingTypeId() {
        return CampaignSendingTypeId;
    }

    public String getAddedDate() {
        return AddedDate;
    }

    public String getCampaignText() {
        return CampaignText;
    }
}
