/*
 * Stand-in for the AppLovin SDK's AppLovinSdkInitializationConfiguration. Not the real SDK.
 */
package com.applovin.sdk;

/**
 * Ignores the SDK key and mediation provider that AppLovin keeps.
 */
public class AppLovinSdkInitializationConfiguration {

    AppLovinSdkInitializationConfiguration() {
    }

    public static Builder builder(String sdkKey) {
        return new Builder(sdkKey);
    }

    public static class Builder {

        Builder(String sdkKey) {
        }

        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
