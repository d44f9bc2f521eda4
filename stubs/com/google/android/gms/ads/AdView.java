/*
 * Stand-in for the Google Mobile Ads SDK's AdView: a real (empty) FrameLayout so layouts and code can
 * add it; loadAd() answers through the AdListener with NO_FILL on the main thread, so the app's
 * banner waterfall moves to its next network. Not the real SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    // Every load answers no fill, so the size and unit id are not kept.
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // The listener is read when the answer is delivered: some callers set it after loadAd().
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    // No ad ever shows, so there is no refresh timer or video to pause or resume.
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        // A destroyed view reports nothing more, as in the real SDK.
        destroyed = true;
        adListener = null;
    }
}
