package com.dravonia;

/**
 * Opened from the registration and premium subscription screens: the same terms of use as the
 * About screen.
 */
public class ActivityRegistrationTermsandCondition extends ActivityTermsAndConditions {
}
