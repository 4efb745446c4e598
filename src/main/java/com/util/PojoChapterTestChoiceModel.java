package com.util;

/**
 * One choice (number and text) of a chapter test question.
 */
public class PojoChapterTestChoiceModel {

    private int mChoiceNumber;
    private String mChoiceValue;

    public PojoChapterTestChoiceModel(int choiceNumber, String choiceValue) {
        mChoiceNumber = choiceNumber;
        mChoiceValue = choiceValue;
    }

    public String getChoiceValue() {
        return mChoiceValue;
    }
}
