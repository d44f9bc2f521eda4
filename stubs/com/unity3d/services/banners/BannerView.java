/*
 * Stand-in for the Unity Ads SDK's BannerView: a real (empty) FrameLayout so code can add it; load()
 * answers the listener's onBannerFailedToLoad with NO_FILL on the main thread, so the app's banner
 * waterfall moves on. Not the real SDK.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    private final String placementId;
    private IListener listener;
    private boolean destroyed;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed && listener != null) {
                listener.onBannerFailedToLoad(this,
                        new BannerErrorInfo("No fill for placement " + placementId, BannerErrorCode.NO_FILL));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerAdView);

        void onBannerShown(BannerView bannerAdView);

        void onBannerClick(BannerView bannerAdView);

        void onBannerFailedToLoad(BannerView bannerAdView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
