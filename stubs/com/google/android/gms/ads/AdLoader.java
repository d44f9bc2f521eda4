/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader (native ads): loadAd() answers the AdListener with
 * NO_FILL on the main thread and never calls the native-ad listener. Not the real SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static class Builder {
        private AdListener adListener;

        // Context and unit id would address the ad server; nothing is requested here.
        public Builder(Context context, String adUnitId) {
        }

        // The listener would receive loaded ads; with no fill it is never called.
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
