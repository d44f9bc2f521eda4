/*
 * Stand-in for the InMobi SDK's InMobiInterstitial: load() answers onAdLoadFailed (NO_FILL) on the
 * main thread, so the ad is never ready and the app's waterfall moves on; show() with nothing loaded
 * answers onAdDisplayFailed, as the real SDK does. Not the real SDK.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private final InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(this,
                new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL)));
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdDisplayFailed(this));
    }
}
