package com.util;

/**
 * A dotted version string such as "6.1.4", compared part by part as numbers. Missing parts count
 * as 0 and non-digit characters inside a part are ignored.
 */
public class Version implements Comparable<Version> {

    private final String[] mParts;

    public Version(String version) {
        mParts = version == null ? new String[0] : version.trim().split("\\.");
    }

    private long part(int i) {
        if (i >= mParts.length) {
            return 0;
        }
        String digits = mParts[i].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    @Override
    public int compareTo(Version other) {
        int n = Math.max(mParts.length, other.mParts.length);
        for (int i = 0; i < n; i++) {
            int c = Long.compare(part(i), other.part(i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
