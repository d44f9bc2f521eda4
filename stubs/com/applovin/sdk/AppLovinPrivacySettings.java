/*
 * Stand-in for the AppLovin SDK's AppLovinPrivacySettings: takes the consent flags and keeps nothing,
 * as no ad server is reached here. Not the real SDK.
 */
package com.applovin.sdk;

public class AppLovinPrivacySettings {

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent) {
    }

    public static void setDoNotSell(boolean doNotSell) {
    }
}
