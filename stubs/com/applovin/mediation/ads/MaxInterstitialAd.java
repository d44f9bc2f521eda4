/*
 * Stand-in for the AppLovin MAX SDK's MaxInterstitialAd: loadAd() answers onAdLoadFailed (no fill) on
 * the main thread, so the ad is never ready and the app's waterfall moves on. Not the real SDK.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullScreenMaxAd<MaxAdListener> {

    public MaxInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public void showAd(Activity activity) {
        // As the real SDK does for an ad that is not ready: it only logs. Callers check isReady().
        Log.e("AppLovinSdk", "Attempting to show ad before it is ready - please check ad readiness using "
                + "MaxInterstitialAd#isReady()");
    }
}
