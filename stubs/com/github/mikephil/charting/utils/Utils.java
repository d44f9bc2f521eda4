package com.github.mikephil.charting.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Stand-in for MPAndroidChart's Utils (com.github.PhilJay:MPAndroidChart), not the real library:
 * the dp-to-pixel conversion the app sizes chart text with. As in the real library, every chart
 * calls init with its context, and before that the value comes back unconverted.
 */
public abstract class Utils {
    private static DisplayMetrics metrics;

    public static void init(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public static float convertDpToPixel(float dp) {
        if (metrics == null) {
            Log.e("MPChartLib-Utils", "Utils NOT INITIALIZED. You need to call Utils.init(...) at least once before"
                    + " calling Utils.convertDpToPixel(...). Otherwise conversion does not take place.");
            return dp;
        }
        return dp * metrics.density;
    }
}
