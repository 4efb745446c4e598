package com.util;

/**
 * Body of AddNewCaseStudy / UpdateCaseStudy / DeleteCaseStudy (serialized by Gson with these
 * names).
 */
public class CustomerCaseStudyInputModel {

    public int CaseStudyId;
    public int CaseStudyCategoryId;
    public int CustomerCourseId;
    public String CaseStudyName;
    public String CaseStudyScenario;
}
