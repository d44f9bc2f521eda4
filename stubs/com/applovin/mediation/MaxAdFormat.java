/*
 * Stand-in for the AppLovin MAX SDK's MaxAdFormat: the banner formats and their sizes in dp. Not the
 * real SDK.
 */
package com.applovin.mediation;

import android.content.Context;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

public class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", new AppLovinSdkUtils.Size(320, 50));
    public static final MaxAdFormat MREC = new MaxAdFormat("MREC", new AppLovinSdkUtils.Size(300, 250));

    private final String label;
    private final AppLovinSdkUtils.Size size;

    private MaxAdFormat(String label, AppLovinSdkUtils.Size size) {
        this.label = label;
        this.size = size;
    }

    public AppLovinSdkUtils.Size getSize() {
        return size;
    }

    /**
     * An adaptive banner spans the screen width with a height of the 320x50 banner's aspect ratio,
     * 50 to 90 dp; an MREC has no adaptive size and keeps 300x250.
     */
    public AppLovinSdkUtils.Size getAdaptiveSize(Context context) {
        if (this != BANNER) {
            return size;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        int heightDp = Math.max(50, Math.min(90, Math.round(widthDp * 50f / 320f)));
        return new AppLovinSdkUtils.Size(widthDp, heightDp);
    }

    @Override
    public String toString() {
        return "MaxAdFormat{label='" + label + "'}";
    }
}
