/*
 * Stand-in for the InMobi SDK's InMobiNative: load() answers onAdLoadFailed (NO_FILL) on the main
 * thread. Not the real SDK.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.NativeAdEventListener;

public class InMobiNative {
    private NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
            }
        });
    }

    public void reportAdClickAndOpenLandingPage() {
        // No ad ever loads here, so there is no landing page to open; the SDK likewise ignores
        // the call while no ad is ready.
    }

    public void destroy() {
        // A destroyed ad reports nothing more.
        listener = null;
    }
}
