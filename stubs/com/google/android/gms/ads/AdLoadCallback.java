/*
 * Stand-in for the Google Mobile Ads SDK's AdLoadCallback: the result of a full-screen ad load
 * (interstitial, rewarded, app open). Optional callbacks, empty as in the real SDK. Not the real SDK.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
