package com.github.mikephil.charting.utils;

import android.content.Context;

import app.chart.core.ChartUtils;

/**
 * Stand-in for MPAndroidChart's Utils (com.github.PhilJay:MPAndroidChart), not the real library:
 * the dp-to-pixel conversion the app sizes chart text with. The conversion is the app's own
 * ChartUtils, its R8 copy of this class. As in the real library, every chart calls init with its
 * context, and before that the value comes back unconverted.
 */
public abstract class Utils extends ChartUtils {

    public static void init(Context context) {
        displayMetrics = context.getResources().getDisplayMetrics();
    }
}
