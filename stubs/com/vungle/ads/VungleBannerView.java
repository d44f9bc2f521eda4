/*
 * Stand-in for the Vungle SDK's VungleBannerView: a real (empty) FrameLayout so code can add it; it
 * loads through a BannerAd, whose onAdFailedToLoad (no fill) reaches the view's listener on the main
 * thread, so the app's banner waterfall moves on. Not the real SDK.
 */
package com.vungle.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class VungleBannerView extends FrameLayout {
    private final BannerAd bannerAd;

    public VungleBannerView(Context context, String placementId, VungleAdSize adSize) {
        super(context);
        bannerAd = new BannerAd(context, placementId, adSize);
    }

    // Typed as the base listener: the app also hands it a listener that is not a BannerAdListener.
    public void setAdListener(BaseAdListener adListener) {
        bannerAd.setAdListener(adListener);
    }

    public void load(String adMarkup) {
        bannerAd.load(adMarkup);
    }

    public void finishAd() {
        // A finished banner reports nothing more.
        bannerAd.setAdListener(null);
        removeAllViews();
    }
}
