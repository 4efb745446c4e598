package com.util;

import java.util.List;

/**
 * Models of the displayStats push: the other participants' answers to a question.
 */
public class PojoOtherAnswersResponse {

    /**
     * The stats of one question (Gson).
     */
    public static class A {

        private int CQNo;
        private List<PublicQuesAnsList> PublicQuesAnsList;

        public int getCQNo() {
            return CQNo;
        }

        public List<PublicQuesAnsList> getPublicQuesAnsList() {
            return PublicQuesAnsList;
        }
    }

    /**
     * One participant's answer.
     */
    public static class PublicQuesAnsList {

        private int IsAdminSelectedAnswer;
        private String TextAnswer;
        private String Name;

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
