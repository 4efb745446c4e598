package com.util;

import java.io.Serializable;

/**
 * A child provider of an ATP (ProviderChildren in ATP_List_Url).
 */
public class PojoProviderChildren implements Serializable {

    private int mProviderChildId;

    public int getProviderChildId() {
        return mProviderChildId;
    }

    public void setProviderChildId(int providerChildId) {
        mProviderChildId = providerChildId;
    }
}
