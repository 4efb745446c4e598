/*
 * The constructor sets all values, and nothing in this class reads them back. The hints list is
 * stored by reference, so edits to the caller's list appear here too.
 */
package com.util;

import java.util.ArrayList;

/**
 * A question read by ActivityCaseStudiesList's XML parser.
 */
public class PojoQuestionObject {

    private int mQuestionId;
    private String mQuestion;
    private String mRecommendedAnswer;
    private ArrayList<PojoHintObject> mHints;

    public PojoQuestionObject(int questionId, String question, String recommendedAnswer, ArrayList<PojoHintObject> hints) {
        mQuestionId = questionId;
        mQuestion = question;
        mRecommendedAnswer = recommendedAnswer;
        mHints = hints;
    }
}
