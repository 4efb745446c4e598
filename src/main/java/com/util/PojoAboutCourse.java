/*
 * Read-mostly record of one course description element parsed by Gson, Serializable so it can be
 * passed between screens. Only the two icon fields have setters, so they can be replaced after
 * parsing while the rest stay as the JSON gave them.
 */
package com.util;

import java.io.Serializable;

/**
 * An element of the course description from GetAboutCourseInfo_Url (Gson). CourseElementTypeId
 * 1-5 picks the section; CourseElementCount is a count, or a price for type 3.
 */
public class PojoAboutCourse implements Serializable {

    private int CourseElementId;
    /**
     * Type 3 changes what CourseElementCount means (a price, not a count), so a reader must check
     * the type first.
     */
    private int CourseElementTypeId;
    private String CourseElementName;
    private String CourseElementSummary;
    private String CourseElementDescription;
    /**
     * An int, so a price held here has no fractional part.
     */
    private int CourseElementCount;
    /**
     * Icon values are plain strings; they can be overwritten after parsing through the setters
     * below.
     */
    private String CourseElementIconSmall;
    private String CourseElementIconLarge;

    public int getCourseElementId() {
        return CourseElementId;
    }

    public int getCourseElementTypeId() {
        return CourseElementTypeId;
    }

    public String getCourseElementName() {
        return CourseElementName;
    }

    public String getCourseElementSummary() {
        return CourseElementSummary;
    }

    public String getCourseElementDescription() {
        return CourseElementDescription;
    }

    public int getCourseElementCount() {
        return CourseElementCount;
    }

    public String getCourseElementIconSmall() {
        return CourseElementIconSmall;
    }

    public void setCourseElementIconSmall(String courseElementIconSmall) {
        CourseElementIconSmall = courseElementIconSmall;
    }

    public String getCourseElementIconLarge() {
        return CourseElementIconLarge;
    }

    public void setCourseElementIconLarge(String courseElementIconLarge) {
        CourseElementIconLarge = courseElementIconLarge;
    }
}
