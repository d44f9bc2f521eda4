/*
 * Stand-in for the AppLovin MAX SDK's MaxNativeAdView: a plain FrameLayout, plus the SDK's R8-renamed
 * static member b() that the merged glue (app/callbacks: ClickListener) calls; that one forwards to
 * nothing real. Not the real SDK.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }

    public static void b(MaxNativeAd ad, View view) {
    }
}
