/*
 * Stand-in for the Vungle SDK's BaseAd: load() answers the listener's onAdFailedToLoad (no fill) on
 * the main thread, so the ad can never play and the app's waterfall moves on. Not the real SDK.
 */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseAd {
    // The stand-in's own code for "no ad served".
    static final int NO_FILL = 10001;

    private final String placementId;
    private BaseAdListener adListener;

    protected BaseAd(Context context, String placementId, AdConfig adConfig) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public BaseAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(BaseAdListener adListener) {
        this.adListener = adListener;
    }

    public void load(String adMarkup) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(this, new VungleError(NO_FILL, "No fill for placement " + placementId));
            }
        });
    }

    public boolean canPlayAd() {
        return false;
    }
}
