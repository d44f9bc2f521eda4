/*
 * Stand-in for the AppLovin MAX SDK's MaxNativeAdListener (a type the merged glue passes through; its
 * callbacks are not called here). Not the real SDK.
 */
package com.applovin.mediation.nativeAds;

public abstract class MaxNativeAdListener {
}
