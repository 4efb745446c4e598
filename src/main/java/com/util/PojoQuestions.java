/*
 * The text and number are fixed at construction, while the status can change later through its
 * setter. All three are strings, including the number, so comparing numbers as text puts "10"
 * before "9".
 */
package com.util;

import java.io.Serializable;

/**
 * A live-class question in the question list: text, "answered"/"unanswered" and its number.
 */
public class PojoQuestions implements Serializable {

    private String mQuestion;
    private String mQuestionStatus;
    private String mQuestionNo;

    public PojoQuestions(String question, String questionStatus, String questionNo) {
        mQuestion = question;
        mQuestionStatus = questionStatus;
        mQuestionNo = questionNo;
    }

    public String getQuestion() {
        return mQuestion;
    }

    public String getQuestionStatus() {
        return mQuestionStatus;
    }

    /**
     * Accepts any string; nothing restricts it to the two status values.
     */
    public void setQuestionStatus(String questionStatus) {
        mQuestionStatus = questionStatus;
    }

    public String getQuestionNo() {
        return mQuestionNo;
    }
}
