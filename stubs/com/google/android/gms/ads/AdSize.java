/*
 * Stand-in for the Google Mobile Ads SDK's AdSize: banner sizes in dp. Not the real SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * As documented for the real SDK: the given width with a height of the 320x50 banner's aspect
     * ratio, never below 50 dp and never above 90 dp or 15% of the screen height.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = (int) (metrics.heightPixels / metrics.density);
        int maxHeight = Math.min(90, (int) (screenHeightDp * 0.15f));
        int height = Math.round(width * 50f / 320f);
        return new AdSize(width, Math.max(50, Math.min(height, maxHeight)));
    }
}
