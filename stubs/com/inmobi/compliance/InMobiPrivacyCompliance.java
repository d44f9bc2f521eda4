/*
 * Stand-in for the InMobi SDK's InMobiPrivacyCompliance: takes the US privacy string and keeps
 * nothing, as no ad server is reached here. Not the real SDK.
 */
package com.inmobi.compliance;

public final class InMobiPrivacyCompliance {

    private InMobiPrivacyCompliance() {
    }

    public static void setUSPrivacyString(String privacyString) {
    }
}
