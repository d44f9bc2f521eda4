/*
 * Stand-in for the AppLovin MAX SDK's MaxAdPlacer, only for its R8-renamed static member a() that the
 * merged glue (app/callbacks: MultiTargetTask) calls; it forwards to nothing real. Not the real SDK.
 */
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    private MaxAdPlacer() {
    }

    public static void a(MaxAdPlacer placer, int position) {
    }
}
