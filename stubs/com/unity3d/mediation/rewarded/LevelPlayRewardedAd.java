/*
 * Stand-in for the LevelPlay SDK's LevelPlayRewardedAd: loadAd() answers onAdLoadFailed (no fill) on
 * the main thread, so the ad is never ready and the app's waterfall moves on. Not the real SDK.
 */
package com.unity3d.mediation.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.mediation.LevelPlayAdError;

public class LevelPlayRewardedAd {
    private final String adUnitId;
    private LevelPlayRewardedAdListener listener;

    public LevelPlayRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setListener(LevelPlayRewardedAdListener listener) {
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
