/*
 * Stand-in for the InMobi SDK's InterstitialAdEventListener. Optional callbacks, empty as in the real
 * SDK. The real class inherits the generic AdEventListener<InMobiInterstitial>; the decompiled app
 * overrides some of those callbacks in their erased (Object, ...) form, which Java only accepts when
 * the class declares that form too, so each generic callback exists in both forms and the typed one
 * (the one the stand-ins call) forwards to the erased one. Not the real SDK.
 */
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;

public abstract class InterstitialAdEventListener {
    public void onAdFetchFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
    }

    public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
        onAdLoadSucceeded((Object) ad, info);
    }

    public void onAdLoadSucceeded(Object ad, AdMetaInfo info) {
    }

    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        onAdLoadFailed((Object) ad, status);
    }

    public void onAdLoadFailed(Object ad, InMobiAdRequestStatus status) {
    }

    public void onAdImpression(InMobiInterstitial ad) {
        onAdImpression((Object) ad);
    }

    public void onAdImpression(Object ad) {
    }

    public void onAdDisplayFailed(InMobiInterstitial ad) {
    }

    public void onAdDismissed(InMobiInterstitial ad) {
    }
}
