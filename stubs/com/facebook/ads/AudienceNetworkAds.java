/*
 * Stand-in for Meta Audience Network's AudienceNetworkAds: initialize() marks the SDK initialized at
 * once (the real one finishes in the background and reports to no listener on this overload). Ads
 * never fill (see AdView, InterstitialAd). Not the real SDK.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
