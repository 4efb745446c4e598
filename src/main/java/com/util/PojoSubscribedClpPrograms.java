/*
 * Gson sets ProgramValidTill from its JSON key, and expirydate can be changed after parsing
 * through its setter. Both strings are parcelled, ProgramValidTill first and then expirydate, and
 * read back in that order. A value set with setExpirydate therefore survives being passed in a
 * Parcel.
 */
package com.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A certification learning program the user subscribed to, from getSubscribedCLPrograms_Url
 * (Gson). expirydate is filled by the app. Passed to ActivityClp as a Parcelable list.
 */
public class PojoSubscribedClpPrograms implements Parcelable {

    private String ProgramValidTill;
    private String expirydate;

    public PojoSubscribedClpPrograms() {
    }

    protected PojoSubscribedClpPrograms(Parcel in) {
        // Must read in the order writeToParcel writes; writeString and readString carry a null
        // string back as null.
        ProgramValidTill = in.readString();
        expirydate = in.readString();
    }

    public static final Creator<PojoSubscribedClpPrograms> CREATOR = new Creator<PojoSubscribedClpPrograms>() {
        @Override
        public PojoSubscribedClpPrograms createFromParcel(Parcel in) {
            return new PojoSubscribedClpPrograms(in);
        }

        @Override
        public PojoSubscribedClpPrograms[] newArray(int size) {
            return new PojoSubscribedClpPrograms[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ProgramValidTill);
        dest.writeString(expirydate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getProgramValidTill() {
        return ProgramValidTill;
    }

    /**
     * ProgramValidTill is left unchanged; the two dates are independent fields.
     */
    public void setExpirydate(String expirydate) {
        this.expirydate = expirydate;
    }
}
