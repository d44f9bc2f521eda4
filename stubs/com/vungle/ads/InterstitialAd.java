/*
 * Stand-in for the Vungle SDK's InterstitialAd (see BaseAd: loads answer "no fill"). Not the real SDK.
 */
package com.vungle.ads;

import android.content.Context;

public class InterstitialAd extends BaseFullscreenAd {
    public InterstitialAd(Context context, String placementId, AdConfig adConfig) {
        super(context, placementId, adConfig);
    }
}
