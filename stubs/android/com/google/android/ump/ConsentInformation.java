/*
 * Stand-in for Google's consent SDK (com.google.android.ump, not served on the registries): the
 * members the app calls. No consent service is asked: the privacy options are reported required
 * (as in a region where the law asks for them), unless a test sets them otherwise.
 */
package com.google.android.ump;

public class ConsentInformation {
    public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED }

    /** A test's own switch for the requirement that this stand-in reports. */
    public static PrivacyOptionsRequirementStatus requirementForTests = PrivacyOptionsRequirementStatus.REQUIRED;

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return requirementForTests;
    }
}
