package com.util;

/**
 * A public course the user subscribed to, from getCustomerSubscribedPublicCourses_Url (Gson).
 * expirydate is filled by the app.
 */
public class PojoCustomerSubscribedPublicCourses {

    private String ValidTill;
    private String expirydate;

    public String getValidTill() {
        return ValidTill;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }
}
