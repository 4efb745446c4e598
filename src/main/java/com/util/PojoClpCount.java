package com.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of getGetCLPCount_Url (Gson), passed to ActivityClp as a Parcelable list. No field of it
 * is read in this tree.
 */
public class PojoClpCount implements Parcelable {

    public PojoClpCount() {
    }

    protected PojoClpCount(Parcel in) {
    }

    public static final Creator<PojoClpCount> CREATOR = new Creator<PojoClpCount>() {
        @Override
        public PojoClpCount createFromParcel(Parcel in) {
            return new PojoClpCount(in);
        }

        @Override
        public PojoClpCount[] newArray(int size) {
            return new PojoClpCount[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
