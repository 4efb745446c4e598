/*
 * Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, not served): with no LinkedIn session
 * every API request fails with an LIApiError.
 */
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;

public class APIHelper {

    private static final APIHelper sInstance = new APIHelper();

    public static APIHelper getInstance(Context context) {
        return sInstance;
    }

    public void getRequest(Activity activity, String url, ApiListener listener) {
        listener.onApiError(new LIApiError("Not signed in to LinkedIn"));
    }
}
