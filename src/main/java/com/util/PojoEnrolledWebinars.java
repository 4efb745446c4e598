/*
 * A read-only Gson target. Each private field takes the JSON value of the key with the same name,
 * and the getters return it unchanged. Dates and times stay strings and are not parsed here.
 */
package com.util;

/**
 * A future or past webinar the user enrolled in, from getAllEnrolledWebinars (Gson).
 */
public class PojoEnrolledWebinars {

    private int ClassId;
    private String ClassName;
    private String ClassDate;
    private String StartTime;
    private String EndTime;
    private String ClassTimeZone;
    private String Language;
    /**
     * Unlike the int ClassId, this is a long, so values beyond the int range fit. Its unit is
     * whatever the server sends.
     */
    private long RemainingTimeStamp;
    /**
     * Both links are plain strings. A key absent from the JSON leaves its field null.
     */
    private String PastVideoLink;
    private String ReportDownloadLink;

    public int getClassId() {
        return ClassId;
    }

    public String getClassName() {
        return ClassName;
    }

    public String getClassDate() {
        return ClassDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getClassTimeZone() {
        return ClassTimeZone;
    }

    public String getLanguage() {
        return Language;
    }

    public long getRemainingTimeStamp() {
        return RemainingTimeStamp;
    }

    public String getPastVideoLink() {
        return PastVideoLink;
    }

    public String getReportDownloadLink() {
        return ReportDownloadLink;
    }
}
