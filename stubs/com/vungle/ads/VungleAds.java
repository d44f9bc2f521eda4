/*
 * Stand-in for the Vungle SDK's VungleAds: init() always succeeds, on the main thread as in the real
 * SDK. Ads never fill (see BaseAd, VungleBannerView). Not the real SDK.
 */
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class VungleAds {
    private static volatile boolean initialized;

    private VungleAds() {
    }

    public static void init(Context context, String appId, InitializationListener callback) {
        initialized = true;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
