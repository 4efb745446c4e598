/*
 * Gson fills the fields whose names match the JSON keys. expirydate is the only field with a
 * setter, so it is the only value that can change after parsing. Until it is set it is null,
 * unless the JSON carries an expirydate key.
 */
package com.util;

/**
 * A public course found by SearchPublicCourses_Url (Gson). expirydate is filled by the app.
 */
public class PojoPublicCourses {

    private int CourseId;
    /**
     * BrandingType is a raw code, and this class gives it no meaning.
     */
    private int BrandingType;
    private String ItemName;
    private int CertId;
    private String BrandName;
    private int LanguageId;
    private String LanguageName;
    /**
     * The four content counts are independent ints from the server. None is derived from another
     * here, and ActiveChaptersCount is separate from all of them.
     */
    private int NoOfVideos;
    private int NoOfStudyGuides;
    private int NoOfQuestions;
    private int NoOfTerms;
    private String Thumbnail;
    private int ActiveChaptersCount;
    /**
     * The raw server string. Setting expirydate leaves this field unchanged.
     */
    private String CourseValidTill;
    private String Tag;
    private String expirydate;

    public int getCourseId() {
        return CourseId;
    }

    public int getBrandingType() {
        return BrandingType;
    }

    public String getItemName() {
        return ItemName;
    }

    public int getCertId() {
        return CertId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public int getLanguageId() {
        return LanguageId;
    }

    public String getLanguageName() {
        return LanguageName;
    }

    public int getNoOfVideos() {
        return NoOfVideos;
    }

    public int getNoOfStudyGuides() {
        return NoOfStudyGuides;
    }

    public int getNoOfQuestions() {
        return NoOfQuestions;
    }

    public int getNoOfTerms() {
        return NoOfTerms;
    }

    public String getThumbnail() {
        return Thumbnail;
    }

    public int getActiveChaptersCount() {
        return ActiveChaptersCount;
    }

    public String getCourseValidTill() {
        return CourseValidTill;
    }

    public String getTag() {
        return Tag;
    }

    public String getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }
}
