/*
 * The outer class has no members of its own and only groups the models. Pojo_Questions owns a list
 * of Pojo_Choices and records the user's state for that question: the marked flag, the seconds
 * spent and the chosen choice number. Both classes implement Parcelable by hand. writeToParcel
 * writes fields in a fixed order, and the Parcel constructor reads them back in that same order.
 * The question writes its choices as a typed list, which Pojo_Choices.CREATOR rebuilds. Adding or
 * reordering a field means editing both methods together, or values shift into the wrong fields.
 */
package com.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Holds the question model of a simulated exam (GetMyTestQuestions_Url).
 */
public class PojoGetMyTestQuestions {

    /**
     * A simulated exam question with the user's answer state; passed between screens as a
     * Parcelable list.
     */
    public static class Pojo_Questions implements Parcelable {

        private int mQuestionNo;
        private int mQuestionId;
        private String mQuestionDesc;
        /**
         * The marked state is an int rather than a boolean and is parcelled as an int.
         */
        private int mMarked;
        /**
         * Stored and parcelled as given. Nothing in this class counts time.
         */
        private int mDurationSeconds;
        /**
         * Stays 0 until setSelectedChoiceNo is called. The value is not checked against
         * mChoices_List.
         */
        private int mSelectedChoiceNo;
        /**
         * May be null. writeTypedList writes a null list as a -1 length, and createTypedArrayList
         * turns that back into null, so null survives a round trip.
         */
        private ArrayList<Pojo_Choices> mChoices_List;

        public Pojo_Questions() {
        }

        /**
         * Reads int, int, string, int, int, int, then the choice list, mirroring writeToParcel. A
         * mismatch would silently assign values to the wrong fields.
         */
        protected Pojo_Questions(Parcel in) {
            mQuestionNo = in.readInt();
            mQuestionId = in.readInt();
            mQuestionDesc = in.readString();
            mMarked = in.readInt();
            mDurationSeconds = in.readInt();
            mSelectedChoiceNo = in.readInt();
            // Each choice is rebuilt through Pojo_Choices.CREATOR, so the receiver gets new choice
            // objects.
            mChoices_List = in.createTypedArrayList(Pojo_Choices.CREATOR);
        }

        /**
         * Android finds this public static field by the name CREATOR when unparcelling, so it must
         * keep that name.
         */
        public static final Creator<Pojo_Questions> CREATOR = new Creator<Pojo_Questions>() {
            @Override
            public Pojo_Questions createFromParcel(Parcel in) {
                return new Pojo_Questions(in);
            }

            @Override
            public Pojo_Questions[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new Pojo_Questions[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mQuestionNo);
            dest.writeInt(mQuestionId);
            dest.writeString(mQuestionDesc);
            dest.writeInt(mMarked);
            dest.writeInt(mDurationSeconds);
            dest.writeInt(mSelectedChoiceNo);
            // Writes the list length, then calls each choice's writeToParcel in turn.
            dest.writeTypedList(mChoices_List);
        }

        @Override
        public int describeContents() {
            // 0 means no special objects such as file descriptors are in the parcelled contents.
            return 0;
        }

        public int getQuestionNo() {
            return mQuestionNo;
        }

        public void setQuestionNo(int questionNo) {
            mQuestionNo = questionNo;
        }

        public int getQuestionId() {
            return mQuestionId;
        }

        public void setQuestionId(int questionId) {
            mQuestionId = questionId;
        }

        public String getQuestionDesc() {
            return mQuestionDesc;
        }

        public void setQuestionDesc(String questionDesc) {
            mQuestionDesc = questionDesc;
        }

        public int getMarked() {
            return mMarked;
        }

        public void setMarked(int marked) {
            mMarked = marked;
        }

        public int getDurationSeconds() {
            return mDurationSeconds;
        }

        public void setDurationSeconds(int durationSeconds) {
            mDurationSeconds = durationSeconds;
        }

        public int getSelectedChoiceNo() {
            return mSelectedChoiceNo;
        }

        public void setSelectedChoiceNo(int selectedChoiceNo) {
            mSelectedChoiceNo = selectedChoiceNo;
        }

        /**
         * Returns the stored list itself, so a caller's changes to it alter this question's
         * choices.
         */
        public ArrayList<Pojo_Choices> getChoices_List() {
            return mChoices_List;
        }

        /**
         * Keeps the passed list by reference, without copying it.
         */
        public void setChoices_List(ArrayList<Pojo_Choices> choices_List) {
            mChoices_List = choices_List;
        }

        /**
         * One choice of a question.
         */
        public static class Pojo_Choices implements Parcelable {

            private int mChoiceNumber;
            private String mChoiceValue;

            public Pojo_Choices() {
            }

            /**
             * Reads the int, then the string, matching the order writeToParcel uses.
             */
            protected Pojo_Choices(Parcel in) {
                mChoiceNumber = in.readInt();
                mChoiceValue = in.readString();
            }

            public static final Creator<Pojo_Choices> CREATOR = new Creator<Pojo_Choices>() {
                @Override
                public Pojo_Choices createFromParcel(Parcel in) {
                    return new Pojo_Choices(in);
                }

                @Override
                public Pojo_Choices[] newArray(int size) {
                    return new Pojo_Choices[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(mChoiceNumber);
                dest.writeString(mChoiceValue);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public int getChoiceNumber() {
                return mChoiceNumber;
            }

            public void setChoiceNumber(int choiceNumber) {
                mChoiceNumber = choiceNumber;
            }

            public String getChoiceValue() {
                return mChoiceValue;
            }

            public void setChoiceValue(String choiceValue) {
                mChoiceValue = choiceValue;
            }
        }
    }
}
