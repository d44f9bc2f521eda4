/*
 * What the stand-ins for the AppLovin MAX SDK's full-screen ads (MaxInterstitialAd, MaxAppOpenAd,
 * MaxRewardedAd) share: loadAd() answers onAdLoadFailed (no fill) on the main thread, so the ad is
 * never ready, and destroy() drops the listener. Not the real SDK.
 */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdListener;

abstract class FullScreenMaxAd<L extends MaxAdListener> {
    final String adUnitId;
    private L listener;
    private boolean destroyed;

    FullScreenMaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdLoadFailed(adUnitId, MaxErrorImpl.noFill());
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
