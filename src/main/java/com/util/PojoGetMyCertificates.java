/*
 * A read-only Gson target. Its fields are filled by reflection from JSON keys of the same names
 * and returned unchanged by the getters, and there are no setters. Numeric keys parse into int, so
 * a fractional value for a field such as PDUCount makes Gson throw during parsing.
 */
package com.util;

/**
 * A certificate of the user, from getMyCertificates_url (Gson).
 */
public class PojoGetMyCertificates {

    private int CertId;
    private String CertName;
    private String CertCode;
    private String CertificateNumber;
    private int CertificateCount;
    /**
     * The exam date is kept as the raw server string, with no date parsing.
     */
    private String ExamDate;
    private int PDUCount;
    private int RCUCount;
    private int CourseCompleted;
    /**
     * ExamStatusId and ActivityId are raw numeric codes, and this class gives them no meaning.
     */
    private int ExamStatusId;
    private int BrandId;
    private String BrandName;
    private String BrandLogo;
    private int ActivityId;

    public int getCertId() {
        return CertId;
    }

    public String getCertName() {
        return CertName;
    }

    public String getCertCode() {
        return CertCode;
    }

    public String getCertificateNumber() {
        return CertificateNumber;
    }

    public int getCertificateCount() {
        return CertificateCount;
    }

    public String getExamDate() {
        return ExamDate;
    }

    public int getPDUCount() {
        return PDUCount;
    }

    public int getRCUCount() {
        return RCUCount;
    }

    public int getCourseCompleted() {
        return CourseCompleted;
    }

    public int getExamStatusId() {
        return ExamStatusId;
    }

    public int getBrandId() {
        return BrandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public String getBrandLogo() {
        return BrandLogo;
    }

    public int getActivityId() {
        return ActivityId;
    }
}
