/*
 * A read-only Gson target. Gson fills these private fields by reflection from JSON keys with
 * exactly the same names, and there are no setters, so values come only from parsing.
 */
package com.util;

/**
 * An e-mail sent to the user, from GetAllEmailCommunicationsByCustId_Url (Gson).
 */
public class PojoEmailCommunications {

    /**
     * A key missing from the JSON leaves EcommID at 0 and each string field null.
     */
    private int EcommID;
    private String EmailSubject;
    private String EmailBody;
    private String AddedDate;
    private String BrandName;
    private String BrandLogo;

    public int getEcommID() {
        return EcommID;
    }

    public String getEmailSubject() {
        return EmailSubject;
    }

    public String getEmailBody() {
        return EmailBody;
    }

    public String getAddedDate() {
        return AddedDate;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getBrandLogo() {
        return BrandLogo;
    }
}
