/*
 * Stand-in for the Google Mobile Ads SDK's SignalCallbacks (bidding signals of an adapter). Not the
 * real SDK.
 */
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    void onSuccess(String signals);
}
