/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd: never created here, since AdLoader answers "no
 * fill". Not the real SDK.
 */
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
