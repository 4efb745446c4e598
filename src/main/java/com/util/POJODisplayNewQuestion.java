/*
 * Holds one live-class question as parsed from JSON, plus state the app attaches after parsing.
 * The participant's selected choice and the list of answers shown have setters; all other fields
 * are read-only. Nested types describe one choice and one participant answer.
 */
package com.util;

import java.util.List;

/**
 * A live-class question from getAllClassQuestions_url or the displayNewQuestion push (Gson,
 * fields named as the JSON keys). CQType "1" is multiple choice, "2" a text answer.
 */
public class POJODisplayNewQuestion {

    /**
     * Fields carry the JSON key names because Gson maps by field name by default, so renaming one
     * leaves it null after parsing.
     */
    private String CQID;
    private String CQNo;
    private String CQType;
    private String Question;
    /**
     * Writable so the participant's pick can be stored on the question after it was parsed.
     */
    private String SelectedChoice;
    private List<PojoChoiceList> ChoiceList;
    private String CorrectChoice;
    private String CorrectAnswers;
    private String Justification;
    private String TextAnswer;
    /**
     * Kept as the string from the JSON, so any arithmetic on it needs parsing first.
     */
    private String Duration;
    /**
     * Replaceable through setAnswerList, so it may hold answers built in the app with the
     * PojoAnswerList constructor instead of parsed ones.
     */
    private List<PojoAnswerList> AnswerList;

    public String getCQID() {
        return CQID;
    }

    public String getCQNo() {
        return CQNo;
    }

    public String getCQType() {
        return CQType;
    }

    public String getQuestion() {
        return Question;
    }

    public String getSelectedChoice() {
        return SelectedChoice;
    }

    public void setSelectedChoice(String selectedChoice) {
        SelectedChoice = selectedChoice;
    }

    public List<PojoChoiceList> getChoiceList() {
        return ChoiceList;
    }

    public String getCorrectChoice() {
        return CorrectChoice;
    }

    public String getCorrectAnswers() {
        return CorrectAnswers;
    }

    public String getJustification() {
        return Justification;
    }

    public String getTextAnswer() {
        return TextAnswer;
    }

    public String getDuration() {
        return Duration;
    }

    public List<PojoAnswerList> getAnswerList() {
        return AnswerList;
    }

    public void setAnswerList(List<PojoAnswerList> answerList) {
        AnswerList = answerList;
    }

    /**
     * One choice of a multiple-choice question.
     */
    public static class PojoChoiceList {

        /**
         * ChoiceNo is a string, as are SelectedChoice and CorrectChoice, so matching a choice
         * against them is a string comparison.
         */
        private String ChoiceNo;
        private String ChoiceValue;

        public String getChoiceNo() {
            return ChoiceNo;
        }

        public String getChoiceValue() {
            return ChoiceValue;
        }
    }

    /**
     * An answer of another participant; IsAdminSelectedAnswer 1 marks the one the host picked.
     */
    public static class PojoAnswerList {

        /**
         * An int: 1 marks the host's pick and any other value is an ordinary answer.
         */
        private int IsAdminSelectedAnswer;
        private String TextAnswer;
        private String Name;

        /**
         * Lets code build an answer directly with the same three values Gson fills from JSON.
         */
        public PojoAnswerList(int isAdminSelectedAnswer, String textAnswer, String name) {
            this.IsAdminSelectedAnswer = isAdminSelectedAnswer;
            this.TextAnswer = textAnswer;
            this.Name = name;
        }

        public int getIsAdminSelectedAnswer() {
            return IsAdminSelectedAnswer;
        }

        public String getTextAnswer() {
            return TextAnswer;
        }

        public String getName() {
            return Name;
        }
    }
}
