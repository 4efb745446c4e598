/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, not served): result of a sign-in. */
package com.linkedin.platform.listeners;

import com.linkedin.platform.errors.LIAuthError;

public interface AuthListener {
    void onAuthSuccess();

    void onAuthError(LIAuthError error);
}
