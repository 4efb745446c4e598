package com.util;

/**
 * A hint read by ActivityCaseStudiesList's XML parser.
 */
public class PojoHintObject {

    private int mHintNumber;
    private String mHintText;

    public PojoHintObject(int hintNumber, String hintText) {
        mHintNumber = hintNumber;
        mHintText = hintText;
    }
}
