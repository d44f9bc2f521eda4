/*
 * Stand-in for the AppLovin MAX SDK's MaxInterstitialAd: loadAd() answers onAdLoadFailed (no fill) on
 * the main thread, so the ad is never ready and the app's waterfall moves on. Not the real SDK.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean destroyed;

    public MaxInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorImpl.NO_FILL, "No Fill"));
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity) {
        // As the real SDK does for an ad that is not ready: it only logs. Callers check isReady().
        Log.e("AppLovinSdk", "Attempting to show ad before it is ready - please check ad readiness using "
                + "MaxInterstitialAd#isReady()");
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
