/*
 * Stand-in for the InMobi SDK's BannerAdEventListener. Optional callbacks, empty as in the real SDK.
 * The real class inherits the generic AdEventListener<InMobiBanner>; the decompiled app overrides some
 * of those callbacks in their erased (Object, ...) form, which Java only accepts when the class
 * declares that form too, so each generic callback exists in both forms and the typed one (the one
 * the stand-ins call) forwards to the erased one. Not the real SDK.
 */
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

public abstract class BannerAdEventListener {
    public void onAdFetchSuccessful(InMobiBanner ad, AdMetaInfo info) {
        onAdFetchSuccessful((Object) ad, info);
    }

    public void onAdFetchSuccessful(Object ad, AdMetaInfo info) {
    }

    public void onAdFetchFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
    }

    public void onAdLoadSucceeded(InMobiBanner ad, AdMetaInfo info) {
        onAdLoadSucceeded((Object) ad, info);
    }

    public void onAdLoadSucceeded(Object ad, AdMetaInfo info) {
    }

    public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
        onAdLoadFailed((Object) ad, status);
    }

    public void onAdLoadFailed(Object ad, InMobiAdRequestStatus status) {
    }
}
