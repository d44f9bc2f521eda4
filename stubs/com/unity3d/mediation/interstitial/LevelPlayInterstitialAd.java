/*
 * Stand-in for the LevelPlay SDK's LevelPlayInterstitialAd: loadAd() answers onAdLoadFailed (no fill)
 * on the main thread, so the ad is never ready and the app's waterfall moves on. Not the real SDK.
 */
package com.unity3d.mediation.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.mediation.LevelPlayAdError;

public class LevelPlayInterstitialAd {
    private final String adUnitId;
    private LevelPlayInterstitialAdListener listener;

    public LevelPlayInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(LevelPlayInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(LevelPlayAdError.noFill(adUnitId));
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public void showAd(Activity activity) {
        // Callers check isAdReady() first; nothing ever loads, so there is nothing to show.
        Log.w("LevelPlay", "showAd called for " + adUnitId + " before an ad was loaded");
    }
}
