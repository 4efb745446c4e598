/*
 * Values are set once by the constructor and read back through getters, and there are no setters.
 */
package com.util;

/**
 * The score of one chapter in a simulated test summary; all values as the server sent them.
 */
public class PojoSimulatedPercentageScores {

    private String mSeqNo;
    private String mTitle;
    private String mTimeTaken;
    /**
     * Percentages, times and counts all stay text. A caller doing arithmetic must parse them and
     * handle values that are not numbers.
     */
    private String mCorrectPercentage;
    private String mAvgTimeTaken;
    private String mTotalQuestions;

    /**
     * All six parameters are strings, so the compiler cannot catch swapped arguments. The order is
     * sequence number, title, time taken, correct percentage, average time, total questions.
     */
    public PojoSimulatedPercentageScores(String seqNo, String title, String timeTaken, String correctPercentage, String avgTimeTaken, String totalQuestions) {
        mSeqNo = seqNo;
        mTitle = title;
        mTimeTaken = timeTaken;
        mCorrectPercentage = correctPercentage;
        mAvgTimeTaken = avgTimeTaken;
        mTotalQuestions = totalQuestions;
    }

    public String getSeqNo() {
        return mSeqNo;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTimeTaken() {
        return mTimeTaken;
    }

    public String getCorrectPercentage() {
        return mCorrectPercentage;
    }

    public String getAvgTimeTaken() {
        return mAvgTimeTaken;
    }

    public String getTotalQuestions() {
        return mTotalQuestions;
    }
}
