/*
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: show events of a loaded
 * full-screen ad. Optional callbacks, empty as in the real SDK. Not the real SDK.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
