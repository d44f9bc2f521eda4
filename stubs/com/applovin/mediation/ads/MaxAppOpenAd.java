/*
 * Stand-in for the AppLovin MAX SDK's MaxAppOpenAd: loadAd() answers onAdLoadFailed (no fill) on the
 * main thread, so the ad is never ready and the splash screen's waterfall moves on. Not the real SDK.
 */
package com.applovin.mediation.ads;

import android.util.Log;

import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends FullScreenMaxAd<MaxAdListener> {

    public MaxAppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    public void showAd() {
        // As the real SDK does for an ad that is not ready: it only logs. Callers check isReady().
        Log.e("AppLovinSdk", "Attempting to show ad before it is ready - please check ad readiness using "
                + "MaxAppOpenAd#isReady()");
    }
}
