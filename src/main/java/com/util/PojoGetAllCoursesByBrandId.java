package com.util;

/**
 * A course of a brand, from GetCoursesByCustIdAndBrandId_Url (Gson).
 */
public class PojoGetAllCoursesByBrandId {

    private String ItemName;
    private int CourseId;
    private int BrandId;

    public String getItemName() {
        return ItemName;
    }

    public int getCourseId() {
        return CourseId;
    }

    public int getBrandId() {
        return BrandId;
    }
}
