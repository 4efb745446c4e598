/*
 * Gson fills the outer fields from JSON keys of the same names. It fills the nested Tests_List
 * from each element's CustomerTestId and TestStatus keys. Only the attempts are Parcelable: a
 * Pojo_TestList writes its two ints and reads them back in the same order, so it can be parcelled
 * on its own, while the outer test object cannot.
 */
package com.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A simulated test of a course from GetMyCourseSimulatedTests_Url (Gson, fields named as the JSON
 * keys), with the attempts the user started.
 */
public class PojoSimulatedTestHome {

    private int CertTestId;
    private String SimulatedTestName;
    /**
     * The question count arrives as a string, while the duration is an int.
     */
    private String No_of_Questions;
    private int Test_Duation;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    private ArrayList<Pojo_TestList> Tests_List;

    public int getCertTestId() {
        return CertTestId;
    }

    public String getSimulatedTestName() {
        return SimulatedTestName;
    }

    public String getNo_of_Questions() {
        return No_of_Questions;
    }

    public int getTest_Duation() {
        return Test_Duation;
    }

    public ArrayList<Pojo_TestList> getTests_List() {
        return Tests_List;
    }

    /**
     * An attempt of the test; TestStatus 0 means not finished.
     */
    public static class Pojo_TestList implements Parcelable {

        private int CustomerTestId;
        private int TestStatus;

        public Pojo_TestList() {
        }

        /**
         * Reads CustomerTestId, then TestStatus, matching the order writeToParcel writes them.
         */
        protected Pojo_TestList(Parcel in) {
            CustomerTestId = in.readInt();
            TestStatus = in.readInt();
        }

        public static final Creator<Pojo_TestList> CREATOR = new Creator<Pojo_TestList>() {
            @Override
            public Pojo_TestList createFromParcel(Parcel in) {
                return new Pojo_TestList(in);
            }

            @Override
            public Pojo_TestList[] newArray(int size) {
                return new Pojo_TestList[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(CustomerTestId);
            dest.writeInt(TestStatus);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getCustomerTestId() {
            return CustomerTestId;
        }

        public int getTestStatus() {
            return TestStatus;
        }
    }
}
