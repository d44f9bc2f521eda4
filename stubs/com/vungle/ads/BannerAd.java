/*
 * Stand-in for the Vungle SDK's BannerAd: the ad object a VungleBannerView loads through and reports
 * to its listener (see BaseAd: loads answer "no fill"). Not the real SDK.
 */
package com.vungle.ads;

import android.content.Context;

public class BannerAd extends BaseAd {
    public BannerAd(Context context, String placementId, VungleAdSize adSize) {
        super(context, placementId, new AdConfig());
    }
}
