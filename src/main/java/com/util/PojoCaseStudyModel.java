/*
 * Models a case study as a tree of nested static types: the study, its phases, each phase's
 * chapters, each chapter's questions and each question's hints. The study and its phases are
 * Serializable, while chapters are Parcelable. Inside a parcel, a chapter's questions are written
 * as one Serializable ArrayList, which is why questions and hints are Serializable too. Top-level
 * fields are public and Gson-filled; the nested models are filled through setters.
 */
package com.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A case study from CaseStudyList_Url (Gson, fields named as the JSON keys), with the nested
 * phase / chapter / question / hint models filled from CaseStudyPhase_Url. Passed between screens
 * as Serializable; chapters travel as a Parcelable list.
 */
public class PojoCaseStudyModel implements Serializable {

    /**
     * Public fields named as the JSON keys, so Gson fills them by name. NoOfQuestions and Answered
     * are strings, not counts, and need parsing before any arithmetic.
     */
    public int CaseStudyId;
    public String CaseStudyName;
    public String CaseStudyScenario;
    public int CaseStudyTypeId;
    public String NoOfQuestions;
    public String Answered;
    public String CaseStudyVideo;
    public String CaseStudyCategoryName;

    public int getCaseStudyId() {
        return CaseStudyId;
    }

    public String getCaseStudyName() {
        return CaseStudyName;
    }

    public String getCaseStudyScenario() {
        return CaseStudyScenario;
    }

    public int getCaseStudyTypeId() {
        return CaseStudyTypeId;
    }

    public String getNoOfQuestions() {
        return NoOfQuestions;
    }

    public String getAnswered() {
        return Answered;
    }

    /**
     * A phase of a case study and its chapters.
     */
    public static class CaseStudyPhaseModel implements Serializable {

        /**
         * Phase fields are set one by one through setters; only PhaseVideo is public, so it is the
         * only one that can be read directly.
         */
        private int PhaseId;
        private int PhaseSeqNo;
        private String PhaseName;
        private String PhaseScenario;
        public String PhaseVideo;
        private String PhaseIOSVideo;
        private ArrayList<CaseStudyChapterModel> ChaptersList;

        public void setPhaseId(int phaseId) {
            PhaseId = phaseId;
        }

        public void setPhaseSeqNo(int phaseSeqNo) {
            PhaseSeqNo = phaseSeqNo;
        }

        public void setPhaseName(String phaseName) {
            PhaseName = phaseName;
        }

        public void setPhaseScenario(String phaseScenario) {
            PhaseScenario = phaseScenario;
        }

        public void setPhaseVideo(String phaseVideo) {
            PhaseVideo = phaseVideo;
        }

        public void setPhaseIOSVideo(String phaseIOSVideo) {
            PhaseIOSVideo = phaseIOSVideo;
        }

        public void setChaptersList(ArrayList<CaseStudyChapterModel> chaptersList) {
            ChaptersList = chaptersList;
        }

        /**
         * A chapter with its questions. phaseIndex and chapterIndex_Phase are never set by the
         * app, so they stay 0.
         */
        public static class CaseStudyChapterModel implements Parcelable {

            private int ChapterId;
            private int ChapterSeqNo;
            private String ChapterName;
            private String ChapterScenario;
            private String ChapterVideo;
            private String ChapterIOSVideo;
            /**
             * Both indexes are written to and read from the parcel, so their slots in the parcel
             * order must stay even while they hold 0.
             */
            private int phaseIndex;
            private int chapterIndex_Phase;
            public List<CaseStudyQuestionModel> QuestionsList;

            /**
             * No-argument constructor for chapters built through their setters.
             */
            public CaseStudyChapterModel() {
            }

            @SuppressWarnings("unchecked")
            protected CaseStudyChapterModel(Parcel in) {
                ChapterId = in.readInt();
                ChapterSeqNo = in.readInt();
                ChapterName = in.readString();
                ChapterScenario = in.readString();
                ChapterVideo = in.readString();
                ChapterIOSVideo = in.readString();
                phaseIndex = in.readInt();
                chapterIndex_Phase = in.readInt();
                // Returns whatever was written, an ArrayList or null; the cast is unchecked, hence
                // the suppression.
                QuestionsList = (ArrayList<CaseStudyQuestionModel>) in.readSerializable();
            }

            /**
             * Parcelable requires CREATOR so Android can rebuild chapters from a parcel, one at a
             * time or as an array.
             */
            public static final Creator<CaseStudyChapterModel> CREATOR = new Creator<CaseStudyChapterModel>() {
                @Override
                public CaseStudyChapterModel createFromParcel(Parcel in) {
                    return new CaseStudyChapterModel(in);
                }

                @Override
                public CaseStudyChapterModel[] newArray(int size) {
                    return new CaseStudyChapterModel[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(ChapterId);
                dest.writeInt(ChapterSeqNo);
                dest.writeString(ChapterName);
                dest.writeString(ChapterScenario);
                dest.writeString(ChapterVideo);
                dest.writeString(ChapterIOSVideo);
                dest.writeInt(phaseIndex);
                dest.writeInt(chapterIndex_Phase);
                // Copied into an ArrayList because writeSerializable needs a Serializable and a
                // general List may not be one. Null is written as null, so the reader gets null
                // back.
                dest.writeSerializable(QuestionsList == null ? null : new ArrayList<>(QuestionsList));
            }

            @Override
            public int describeContents() {
                // 0 means the parcel holds no file descriptors.
                return 0;
            }

            public void setChapterId(int chapterId) {
                ChapterId = chapterId;
            }

            public void setChapterSeqNo(int chapterSeqNo) {
                ChapterSeqNo = chapterSeqNo;
            }

            public String getChapterName() {
                return ChapterName;
            }

            public void setChapterName(String chapterName) {
                ChapterName = chapterName;
            }

            public String getChapterScenario() {
                return ChapterScenario;
            }

            public void setChapterScenario(String chapterScenario) {
                ChapterScenario = chapterScenario;
            }

            public void setChapterVideo(String chapterVideo) {
                ChapterVideo = chapterVideo;
            }

            public void setChapterIOSVideo(String chapterIOSVideo) {
                ChapterIOSVideo = chapterIOSVideo;
            }

            public int getPhaseIndex() {
                return phaseIndex;
            }

            public int getChapterIndex_Phase() {
                return chapterIndex_Phase;
            }

            public List<CaseStudyQuestionModel> getQuestionsList() {
                return QuestionsList;
            }

            /**
             * Takes an ArrayList while the field is a List, so a list set here is already
             * Serializable for writeToParcel.
             */
            public void setQuestionsList(ArrayList<CaseStudyQuestionModel> questionsList) {
                QuestionsList = questionsList;
            }

            /**
             * A question, the user's answer and the recommended one, with hints.
             */
            public static class CaseStudyQuestionModel implements Serializable {

                /**
                 * Public and also behind accessors, so it can be read either way.
                 */
                public int QuestionId;
                private int QuestionSeqNo;
                private String QuestionText;
                private String RecommendedAnswer;
                private String CustomerAnswer;
                /**
                 * Accepts any List; if the list isn't Serializable, serializing the question, as
                 * writeToParcel does for the question list, throws at runtime.
                 */
                private List<CaseStudyHintModel> HintsList;

                public int getQuestionId() {
                    return QuestionId;
                }

                public void setQuestionId(int questionId) {
                    QuestionId = questionId;
                }

                public void setQuestionSeqNo(int questionSeqNo) {
                    QuestionSeqNo = questionSeqNo;
                }

                public String getQuestionText() {
                    return QuestionText;
                }

                public void setQuestionText(String questionText) {
                    QuestionText = questionText;
                }

                public String getRecommendedAnswer() {
                    return RecommendedAnswer;
                }

                public void setRecommendedAnswer(String recommendedAnswer) {
                    RecommendedAnswer = recommendedAnswer;
                }

                public String getCustomerAnswer() {
                    return CustomerAnswer;
                }

                public void setCustomerAnswer(String customerAnswer) {
                    CustomerAnswer = customerAnswer;
                }

                public List<CaseStudyHintModel> getHintsList() {
                    return HintsList;
                }

                public void setHintsList(List<CaseStudyHintModel> hintsList) {
                    HintsList = hintsList;
                }

                /**
                 * One hint of a question.
                 */
                public static class CaseStudyHintModel implements Serializable {

                    private int HintSeqNo;
                    /**
                     * HintText is public and also has accessors; HintSeqNo has only a setter.
                     */
                    public String HintText;

                    public String getHintText() {
                        return HintText;
                    }

                    public void setHintSeqNo(int hintSeqNo) {
                        HintSeqNo = hintSeqNo;
                    }

                    public void setHintText(String hintText) {
                        HintText = hintText;
                    }
                }
            }
        }
    }
}
