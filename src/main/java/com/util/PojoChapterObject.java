/*
 * Record of one chapter whose fields are set once by the constructor; this class has no getters or
 * setters. It keeps the chapter id as a string, a question count, the name, the questions, the
 * phase name, and the chapter's indexes within the phase list.
 */
package com.util;

import java.util.ArrayList;

/**
 * A chapter read by ActivityCaseStudiesList's XML parser, with its place in the phase list.
 */
public class PojoChapterObject {

    private String mChapterId;
    /**
     * Passed separately from the question list, so nothing here ensures it equals that list's
     * size.
     */
    private int mQuestionCount;
    private String mChapterName;
    private ArrayList<PojoQuestionObject> mQuestions;
    private String mPhaseName;
    private int mPhaseIndex;
    private int mChapterIndex;

    public PojoChapterObject(String chapterId, int questionCount, String chapterName,
                             ArrayList<PojoQuestionObject> questions, String phaseName, int phaseIndex, int chapterIndex) {
        mChapterId = chapterId;
        mQuestionCount = questionCount;
        mChapterName = chapterName;
        mQuestions = questions;
        mPhaseName = phaseName;
        mPhaseIndex = phaseIndex;
        mChapterIndex = chapterIndex;
    }
}
