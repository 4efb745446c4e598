/*
 * The constructor sets all four values, and the class has no getters or setters. The chapter list
 * is kept by reference, so later changes to the caller's list show up here.
 */
package com.util;

import java.util.ArrayList;

/**
 * A phase read by ActivityCaseStudiesList's XML parser.
 */
public class PojoPhaseObject {

    private String mPhaseId;
    private String mPhaseName;
    private String mPhaseScenario;
    private ArrayList<PojoChapterObject> mChapters;

    public PojoPhaseObject(String phaseId, String phaseName, String phaseScenario, ArrayList<PojoChapterObject> chapters) {
        mPhaseId = phaseId;
        mPhaseName = phaseName;
        mPhaseScenario = phaseScenario;
        mChapters = chapters;
    }
}
