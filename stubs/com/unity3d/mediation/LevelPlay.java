/*
 * Stand-in for the Unity LevelPlay (ironSource mediation) SDK's LevelPlay entry point (not served
 * here): init() always succeeds, on the main thread as in the real SDK. Ads never fill (see
 * LevelPlayBannerAdView, LevelPlayInterstitialAd, LevelPlayRewardedAd). Not the real SDK.
 */
package com.unity3d.mediation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class LevelPlay {
    private LevelPlay() {
    }

    public static void init(Context context, LevelPlayInitRequest initRequest, LevelPlayInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitSuccess(new LevelPlayConfiguration()));
    }

    public enum AdFormat {
        BANNER,
        INTERSTITIAL,
        REWARDED,
        NATIVE_AD
    }
}
