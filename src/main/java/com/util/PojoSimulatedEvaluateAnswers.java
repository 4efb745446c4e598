/*
 * The constructor sets all five values, and only getters follow, so an instance cannot be changed
 * through this class.
 */
package com.util;

/**
 * A row of the evaluated simulated test: question number, chosen and correct choice, time taken
 * and question id.
 */
public class PojoSimulatedEvaluateAnswers {

    private int mQuestionNo;
    private int mSelectedChoice;
    private int mKnowledgeAreaNo;
    /**
     * Kept as a string in whatever format the caller passes, with no parsing here.
     */
    private String mTimeTaken;
    private int mQuestionId;

    /**
     * The order is question number, selected choice, knowledge-area number, time taken, then
     * question id. The three leading ints can be swapped without any compiler error.
     */
    public PojoSimulatedEvaluateAnswers(int questionNo, int selectedChoice, int knowledgeAreaNo, String timeTaken, int questionId) {
        mQuestionNo = questionNo;
        mSelectedChoice = selectedChoice;
        mKnowledgeAreaNo = knowledgeAreaNo;
        mTimeTaken = timeTaken;
        mQuestionId = questionId;
    }

    public int getQuestionNo() {
        return mQuestionNo;
    }

    public int getSelectedChoice() {
        return mSelectedChoice;
    }

    public int getKnowledgeAreaNo() {
        return mKnowledgeAreaNo;
    }

    public String getTimeTaken() {
        return mTimeTaken;
    }

    public int getQuestionId() {
        return mQuestionId;
    }
}
