/*
 * Stand-in for the Google Mobile Ads SDK's MediationInterstitialAdapter (the legacy adapter type the
 * Vungle interstitial adapter implements). Not the real SDK.
 */
package com.google.android.gms.ads.mediation;

public interface MediationInterstitialAdapter extends MediationExtrasReceiver {
}
