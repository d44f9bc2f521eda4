/*
 * Stand-in for the Google Mobile Ads SDK's MediationNativeAdCallback. Not the real SDK.
 */
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback {
    void onVideoComplete();
}
