/*
 * Stand-in for the InMobi SDK's InMobiBanner: a real (empty) FrameLayout so code can add it; load()
 * answers onAdLoadFailed (NO_FILL) on the main thread, so the app's banner waterfall moves on. Not
 * the real SDK.
 */
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

public class InMobiBanner extends FrameLayout {
    private BannerAdEventListener listener;
    private boolean destroyed;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
