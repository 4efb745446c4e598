/* Stand-in for the LinkedIn Mobile SDK (com.linkedin.platform, not served): the permissions a sign-in asks for. */
package com.linkedin.platform.utils;

import java.util.Arrays;
import java.util.List;

public class Scope {

    public static final String R_BASICPROFILE = "r_basicprofile";
    public static final String R_EMAILADDRESS = "r_emailaddress";

    private final List<String> mPermissions;

    private Scope(List<String> permissions) {
        mPermissions = permissions;
    }

    public static Scope build(String... permissions) {
        return new Scope(Arrays.asList(permissions));
    }
}
