/*
 * Stand-in for the InMobi SDK's InMobiPrivacyCompliance: keeps the US privacy string. Not the real
 * SDK.
 */
package com.inmobi.compliance;

public final class InMobiPrivacyCompliance {
    private static volatile String usPrivacyString;

    private InMobiPrivacyCompliance() {
    }

    public static void setUSPrivacyString(String privacyString) {
        usPrivacyString = privacyString;
    }
}
