/*
 * Stand-in for the AppLovin SDK's AppLovinSdkConfiguration (AppLovin is not served here), handed to
 * onSdkInitialized; the app reads nothing from it. Not the real SDK.
 */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
