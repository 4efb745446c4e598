/*
 * Serializable record of one enrolled course, holding names, logo and thumbnail URLs, ids, counts
 * of chapters, videos, study guides, questions and terms, completion values and validity fields.
 * Every accessor only stores or returns its field. Unset int and long fields read as 0 and String
 * fields as null. The Boolean fields selected and isActive stay null until set, so code that
 * unboxes them must check for null first.
 */
package com.util;

import java.io.Serializable;

public class PojoEnrolledCourses implements Serializable{


    public int getExamCount() {
        return ExamCount;
    }

    /**
     * The setter's parameter is lower-case, so the unqualified assignment reaches the field
     * ExamCount.
     */
    public void setExamCount(int examCount) {
        ExamCount = examCount;
    }

    int ExamCount;
    public String getLanguageName() {
        return LanguageName;
    }

    public void setLanguageName(String languageName) {
        LanguageName = languageName;
    }

    String LanguageName;
    public String getThumbnail() {
        return Thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        Thumbnail = thumbnail;
    }

    String Thumbnail;
    public int getCourseLevel() {
        return CourseLevel;
    }

    public void setCourseLevel(int courseLevel) {
        CourseLevel = courseLevel;
    }

    int CourseLevel;

    /**
     * getcustomerCourseId and setcustomerCourseId below read and write this same field, so either
     * pair of accessors gives the same value.
     */
    public int getCustomerCourseId() {
        return customerCourseId;
    }

    public void setCustomerCourseId(int customerCourseId) {
        this.customerCourseId = customerCourseId;
    }

    int customerCourseId;

    public String getFooter() {
        return Footer;
    }

    public void setFooter(String footer) {
        Footer = footer;
    }

    String Footer;
    /**
     * ChaptersCompleted, ChaptersProgressed and num_chapters are set independently, and nothing
     * keeps the first two within num_chapters.
     */
    public int getChaptersCompleted() {
        return ChaptersCompleted;
    }

    public void setChaptersCompleted(int chaptersCompleted) {
        ChaptersCompleted = chaptersCompleted;
    }

    int ChaptersCompleted;
    public int getChaptersProgressed() {
        return ChaptersProgressed;
    }

    public void setChaptersProgressed(int chaptersProgressed) {
        ChaptersProgressed = chaptersProgressed;
    }

    int ChaptersProgressed;
    public int getcustomerCourseId()
    {
        return customerCourseId;
    }
    public void setcustomerCourseId(int customerCourseId)
    {
        this.customerCourseId=customerCourseId;
    }

    public String getATPLogoUrl() {
        return ATPLogoUrl;
    }

    public void setATPLogoUrl(String ATPLogoUrl) {
        this.ATPLogoUrl = ATPLogoUrl;
    }

    String ATPLogoUrl;
    public int getBrandingType() {
        return BrandingType;
    }

    public void setBrandingType(int brandingType) {
        BrandingType = brandingType;
    }

    int BrandingType;
    public int getATPId() {
        return ATPId;
    }

    public void setATPId(int ATPId) {
        this.ATPId = ATPId;
    }

    int ATPId;


    public String getShortDesc() {
        return ShortDesc;
    }

    public void setShortDesc(String shortDesc) {
        ShortDesc = shortDesc;
    }

    String ShortDesc;
    /**
     * Returns the boxed value, null by default, so using it directly in a condition throws
     * NullPointerException until setSelected runs.
     */
    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    Boolean selected;

    public String getItemNumber() {
        return ItemNumber;
    }

    public void setItemNumber(String itemNumber) {
        ItemNumber = itemNumber;
    }

    String ItemNumber;

    public int getCourseCompleted() {
        return CourseCompleted;
    }

    public void setCourseCompleted(int courseCompleted) {
        CourseCompleted = courseCompleted;
    }

    int CourseCompleted;



    public int getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(int languageId) {
        LanguageId = languageId;
    }

    int LanguageId;

    /**
     * Held as a long, separate from the String expirydate; setting one never updates the other.
     */
    public long getDateValid() {
        return dateValid;
    }

    public void setDateValid(long dateValid) {
        this.dateValid = dateValid;
    }

    long dateValid;



    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    int CourseId;

    /**
     * getActive and setActive further down access this same isActive field, so either pair works.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean active) {
        isActive = active;
    }

    Boolean isActive;



    public int getVideoCourseId() {
        return VideoCourseId;
    }

    public void setVideoCourseId(int videoCourseId) {
        VideoCourseId = videoCourseId;
    }

    int VideoCourseId;

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    String LogoUrl;


    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    String BrandName;


    public int getCertificationId() {
        return certificationId;
    }

    public void setCertificationId(int certificationId) {
        this.certificationId = certificationId;
    }

    int certificationId;



    /**
     * Kept as text exactly as given, with no parsing or format check.
     */
    public String getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }

    String expirydate;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    String courseName;

    public String getCourseProvider() {
        return courseProvider;
    }

    public void setCourseProvider(String courseProvider) {
        this.courseProvider = courseProvider;
    }

    String courseProvider;

    /**
     * Chapter total, unrelated in code to the completed and progressed counters above.
     */
    public int getNum_chapters() {
        return num_chapters;
    }

    public void setNum_chapters(int num_chapters) {
        this.num_chapters = num_chapters;
    }

    int num_chapters;


    public int getNoOfVideos() {
        return NoOfVideos;
    }

    public void setNoOfVideos(int noOfVideos) {
        NoOfVideos = noOfVideos;
    }

    /**
     * NoOfVideos, NoOfStudyGuides, NoOfQuestions, NoOfTerms, CategoryId and BrandId are private.
     * Most other fields are package-private, so code in com.util can read those directly but must
     * use the accessors for these.
     */
    private int NoOfVideos;

    public int getNoOfStudyGuides() {
        return NoOfStudyGuides;
    }

    public void setNoOfStudyGuides(int noOfStudyGuides) {
        NoOfStudyGuides = noOfStudyGuides;
    }

    private int NoOfStudyGuides;

    public int getNoOfQuestions() {
        return NoOfQuestions;
    }

    public void setNoOfQuestions(int noOfQuestions) {
        NoOfQuestions = noOfQuestions;
    }

    private int NoOfQuestions;

    public int getNoOfTerms() {
        return NoOfTerms;
    }

    public void setNoOfTerms(int noOfTerms) {
        NoOfTerms = noOfTerms;
    }

    private int NoOfTerms;


    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    private int CategoryId;

    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    private int BrandId;
}
