/*
 * Stand-in for private code of the AppLovin SDK (its own obfuscated class com.applovin.impl.l2_2),
 * which is not served here. Only R8-merged glue classes (app/callbacks: EventDispatchTask,
 * TokenTask) reach it. Its members have the called signatures so the glue compiles, and forward to
 * nothing real.
 */
package com.applovin.impl;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdExpirationListener;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public class l2_2 {
    private l2_2() {
    }

    public static void A(boolean flag, MaxAdRevenueListener listener, MaxAd ad) {
    }

    public static void H(boolean flag, MaxAdRequestListener listener, String adUnitId) {
    }

    public static void J(boolean flag, MaxNativeAdListener listener,
            MaxNativeAdView view, MaxAd ad) {
    }

    public static void i(boolean flag, MaxAdListener listener, String adUnitId, MaxError error) {
    }

    public static void l(boolean flag, MaxAdListener listener, MaxAd ad, MaxError error) {
    }

    public static void m(boolean flag, MaxNativeAdListener listener,
            String adUnitId, MaxError error) {
    }

    public static void v(boolean flag, MaxAdExpirationListener listener,
            MaxAd expiredAd, MaxAd newAd) {
    }

    public static void y(boolean flag, MaxAdListener listener, MaxAd ad, MaxReward reward) {
    }
}
