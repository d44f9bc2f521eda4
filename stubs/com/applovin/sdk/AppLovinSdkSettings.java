/*
 * Stand-in for the AppLovin SDK's AppLovinSdkSettings. Not the real SDK.
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {

    AppLovinSdkSettings() {
    }

    public void setUserIdentifier(String userIdentifier) {
    }
}
