/*
 * Stand-in for the AppLovin MAX SDK's MaxNativeAd (a type the merged glue passes through). Not the
 * real SDK.
 */
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
    private MaxNativeAd() {
    }
}
