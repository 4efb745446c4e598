/*
 * Mutable record of one training provider, filled through setters and read through getters. It is
 * Serializable so a list of providers can be passed between screens. Its child providers are held
 * in mListProviderChildren and travel with it, so PojoProviderChildren must also be Serializable
 * or writing the object fails at runtime.
 */
package com.util;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A training provider (ATP) from ATP_List_Url. Passed between screens as the Serializable list_ATP.
 */
public class PojoAtpList implements Serializable {

    /**
     * Ints default to 0 and strings to null, so a provider built without calling every setter
     * reads back 0 or null for the rest.
     */
    private int mProviderId;
    private int mProviderType;
    private String mProviderName;
    private String mProviderLogoUrl;
    private String mProviderInfo;
    private int mCourseCount;
    private int mBrandingType;
    private int mBrandId;
    /**
     * Validity dates are kept as the raw strings they were set with; no parsing or range check
     * happens here.
     */
    private String mValidFrom;
    private String mValidTill;
    /**
     * Holds the caller's list by reference, so later changes to that list show through
     * getListProviderChildren.
     */
    private ArrayList<PojoProviderChildren> mListProviderChildren;

    public int getProviderId() {
        return mProviderId;
    }

    public void setProviderId(int providerId) {
        mProviderId = providerId;
    }

    public int getProviderType() {
        return mProviderType;
    }

    public void setProviderType(int providerType) {
        mProviderType = providerType;
    }

    public String getProviderName() {
        return mProviderName;
    }

    public void setProviderName(String providerName) {
        mProviderName = providerName;
    }

    public String getProviderLogoUrl() {
        return mProviderLogoUrl;
    }

    public void setProviderLogoUrl(String providerLogoUrl) {
        mProviderLogoUrl = providerLogoUrl;
    }

    public String getProviderInfo() {
        return mProviderInfo;
    }

    public void setProviderInfo(String providerInfo) {
        mProviderInfo = providerInfo;
    }

    public int getCourseCount() {
        return mCourseCount;
    }

    public void setCourseCount(int courseCount) {
        mCourseCount = courseCount;
    }

    public void setBrandingType(int brandingType) {
        mBrandingType = brandingType;
    }

    public int getBrandId() {
        return mBrandId;
    }

    public void setBrandId(int brandId) {
        mBrandId = brandId;
    }

    public void setValidFrom(String validFrom) {
        mValidFrom = validFrom;
    }

    public String getValidTill() {
        return mValidTill;
    }

    public void setValidTill(String validTill) {
        mValidTill = validTill;
    }

    public ArrayList<PojoProviderChildren> getListProviderChildren() {
        return mListProviderChildren;
    }

    public void setListProviderChildren(ArrayList<PojoProviderChildren> listProviderChildren) {
        mListProviderChildren = listProviderChildren;
    }
}
