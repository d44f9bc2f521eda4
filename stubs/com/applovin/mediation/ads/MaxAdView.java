/*
 * Stand-in for the AppLovin MAX SDK's MaxAdView: a real (empty) FrameLayout so code can size and add
 * it; loadAd() answers onAdLoadFailed (no fill) on the main thread, so the app's banner waterfall
 * moves on. Not the real SDK.
 */
package com.applovin.mediation.ads;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean destroyed;

    /**
     * This constructor takes no Context: the real SDK uses the application context it captured at
     * process start, which is what ActivityThread gives here.
     */
    public MaxAdView(String adUnitId, MaxAdFormat adFormat) {
        super(ActivityThread.currentApplication());
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdLoadFailed(adUnitId, MaxErrorImpl.noFill());
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
