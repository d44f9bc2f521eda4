/*
 * Stand-in for the Google Mobile Ads SDK's AdListener: banner (AdView) and native (AdLoader) events.
 * As in the real SDK every callback is optional, so the bodies are empty. Not the real SDK.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
