/*
 * Stand-in for the Vungle SDK's BaseFullscreenAd: play() with nothing loaded answers
 * onAdFailedToPlay on the main thread, as the real SDK does. Not the real SDK.
 */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseFullscreenAd extends BaseAd {
    protected BaseFullscreenAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId, adConfig);
    }

    public void play(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            BaseAdListener listener = getAdListener();
            if (listener != null) {
                listener.onAdFailedToPlay(this, new VungleError(NO_FILL, "No ad loaded for placement "
                        + getPlacementId()));
            }
        });
    }
}
