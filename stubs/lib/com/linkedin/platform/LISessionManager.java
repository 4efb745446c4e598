/*
 * Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, not served): a sign-in service that is not
 * available here, so init always reports an auth error and no session is ever made.
 */
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

public class LISessionManager {

    private static final LISessionManager sInstance = new LISessionManager();

    public static LISessionManager getInstance(Context context) {
        return sInstance;
    }

    public void init(Activity activity, Scope scope, AuthListener listener, boolean showGoToAppStoreDialog) {
        listener.onAuthError(new LIAuthError("LinkedIn sign-in is not available"));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
