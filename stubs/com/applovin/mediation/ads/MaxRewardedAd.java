/*
 * Stand-in for the AppLovin MAX SDK's MaxRewardedAd: one instance per ad unit, as in the real SDK;
 * loadAd() answers onAdLoadFailed (no fill) on the main thread, so the ad is never ready and the app's
 * waterfall moves on. Not the real SDK.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullScreenMaxAd<MaxRewardedAdListener> {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static MaxRewardedAd getInstance(String adUnitId) {
        synchronized (INSTANCES) {
            MaxRewardedAd ad = INSTANCES.get(adUnitId);
            if (ad == null) {
                ad = new MaxRewardedAd(adUnitId);
                INSTANCES.put(adUnitId, ad);
            }
            return ad;
        }
    }

    public void showAd(Activity activity) {
        // As the real SDK does for an ad that is not ready: it only logs. Callers check isReady().
        Log.e("AppLovinSdk", "Attempting to show ad before it is ready - please check ad readiness using "
                + "MaxRewardedAd#isReady()");
    }

    @Override
    public void destroy() {
        // The shared instance for this unit is dropped; a later getInstance() makes a new one.
        synchronized (INSTANCES) {
            INSTANCES.remove(adUnitId);
        }
        super.destroy();
    }
}
