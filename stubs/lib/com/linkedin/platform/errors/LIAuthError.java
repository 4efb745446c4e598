/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, not served): a failed sign-in. */
package com.linkedin.platform.errors;

public class LIAuthError extends Exception {

    public LIAuthError(String message) {
        super(message);
    }
}
