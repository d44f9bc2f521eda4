/*
 * Stand-in for the Google Mobile Ads SDK's MediationRewardedAdCallback. Not the real SDK.
 */
package com.google.android.gms.ads.mediation;

public interface MediationRewardedAdCallback {
    void onUserEarnedReward();
}
