/*
 * Stand-in for the Google Mobile Ads SDK's MediationExtrasReceiver: the type of the adapter classes
 * that AdRequest.Builder.addNetworkExtrasBundle() keys extras by. Not the real SDK.
 */
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
