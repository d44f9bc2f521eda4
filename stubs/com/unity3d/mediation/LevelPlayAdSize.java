/*
 * Stand-in for the LevelPlay SDK's LevelPlayAdSize (dp). Not the real SDK.
 */
package com.unity3d.mediation;

import android.content.Context;
import android.util.DisplayMetrics;

public class LevelPlayAdSize {
    public static final LevelPlayAdSize BANNER = new LevelPlayAdSize(320, 50);
    public static final LevelPlayAdSize MEDIUM_RECTANGLE = new LevelPlayAdSize(300, 250);

    private final int width;
    private final int height;

    private LevelPlayAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The full screen width, with the banner height (90 dp from leaderboard width up, else 50 dp). */
    public static LevelPlayAdSize createAdaptiveAdSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthDp = (int) (metrics.widthPixels / metrics.density);
        return new LevelPlayAdSize(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
