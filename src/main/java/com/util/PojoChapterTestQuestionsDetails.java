/*
 * Mutable holder for one chapter test question, filled through setters. It keeps the question
 * text, the justification, the number of the correct choice, the list of choices, and optional
 * images for the question and for the justification.
 */
package com.util;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A chapter test question with its choices, correct choice, justification and images.
 */
public class PojoChapterTestQuestionsDetails {

    /**
     * Has only a setter, so the id cannot be read back from this class.
     */
    private int mQuestionId;
    private String mQuestionDescription;
    private String mJustification;
    /**
     * An int, 0 until setCorrectchoice is called.
     */
    private int mCorrectchoice;
    private ArrayList<PojoChapterTestChoiceModel> mList_choices;
    /**
     * Bitmaps are held by reference, so keeping this object keeps their pixel memory reachable;
     * both stay null until set.
     */
    private Bitmap mQuestionImage;
    private Bitmap mJustificationImage;

    public void setQuestionId(int questionId) {
        mQuestionId = questionId;
    }

    public String getQuestionDescription() {
        return mQuestionDescription;
    }

    public void setQuestionDescription(String questionDescription) {
        mQuestionDescription = questionDescription;
    }

    public String getJustification() {
        return mJustification;
    }

    public void setJustification(String justification) {
        mJustification = justification;
    }

    public int getCorrectchoice() {
        return mCorrectchoice;
    }

    public void setCorrectchoice(int correctchoice) {
        mCorrectchoice = correctchoice;
    }

    public ArrayList<PojoChapterTestChoiceModel> getList_choices() {
        return mList_choices;
    }

    public void setList_choices(ArrayList<PojoChapterTestChoiceModel> list_choices) {
        mList_choices = list_choices;
    }

    public Bitmap getQuestionImage() {
        return mQuestionImage;
    }

    public void setQuestionImage(Bitmap questionImage) {
        mQuestionImage = questionImage;
    }

    public Bitmap getJustificationImage() {
        return mJustificationImage;
    }

    public void setJustificationImage(Bitmap justificationImage) {
        mJustificationImage = justificationImage;
    }
}
