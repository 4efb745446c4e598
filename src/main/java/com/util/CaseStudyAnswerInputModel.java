package com.util;

/**
 * Body of UpdateCaseStudyAnswer (serialized by Gson with these names).
 */
public class CaseStudyAnswerInputModel {

    public int CaseStudyId;
    public int CaseStudyTypeId;
    public String CustomerAnswer;
    public int CustomerCourseId;
    public int QuestionId;
}
