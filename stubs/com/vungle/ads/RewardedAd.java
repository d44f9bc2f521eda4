/*
 * Stand-in for the Vungle SDK's RewardedAd (see BaseAd: loads answer "no fill"). Not the real SDK.
 */
package com.vungle.ads;

import android.content.Context;

public class RewardedAd extends BaseFullscreenAd {
    public RewardedAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId, adConfig);
    }
}
