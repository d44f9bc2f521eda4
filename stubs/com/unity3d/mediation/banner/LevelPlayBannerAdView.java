/*
 * Stand-in for the LevelPlay SDK's LevelPlayBannerAdView: a real (empty) FrameLayout so code can add
 * it; loadAd() answers onAdLoadFailed (no fill) on the main thread, so the app's banner waterfall
 * moves on. Not the real SDK.
 */
package com.unity3d.mediation.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdSize;

public class LevelPlayBannerAdView extends FrameLayout {
    private final String adUnitId;
    private LevelPlayBannerAdViewListener bannerListener;
    private boolean destroyed;

    public LevelPlayBannerAdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    // Every load answers no fill, so the size is not kept.
    public void setAdSize(LevelPlayAdSize adSize) {
    }

    public void setBannerListener(LevelPlayBannerAdViewListener listener) {
        this.bannerListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && bannerListener != null) {
                bannerListener.onAdLoadFailed(LevelPlayAdError.noFill(adUnitId));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        bannerListener = null;
    }
}
