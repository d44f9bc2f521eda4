/*
 * Stand-in for the AppLovin SDK's AppLovinSdkSettings. Not the real SDK.
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private String userIdentifier;

    AppLovinSdkSettings() {
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }
}
