package com.util;

/**
 * A case study category from Casestudiescategories_Url (Gson).
 */
public class PojoCasestudyCategories {

    public int CSCategoryId;
    public String CSCategoryName;
}
