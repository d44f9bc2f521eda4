/*
 * Holds static helpers for chart drawing: shared scratch geometry objects, a formatter, and a
 * dp-to-pixel conversion that needs displayMetrics assigned first.
 */
package app.chart.core;

import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;

public abstract class ChartUtils {

    static {
        // Result intentionally unused.
        Double.longBitsToDouble(1L);
    }

    /**
     * Bit pattern 1 yields the smallest positive float, equal to Float.MIN_VALUE.
     */
    public static final float smallestPositive = Float.intBitsToFloat(1);

    /**
     * Shared mutable scratch objects that any caller may overwrite, so read their contents right
     * after filling them.
     */
    public static final Rect tempRect = new Rect();
    public static final Paint.FontMetrics tempFontMetrics = new Paint.FontMetrics();
    public static final Rect tempRectB = new Rect();

    public static final DefaultValueFormatter bufferPool = new DefaultValueFormatter(1);

    static {
        // Allocations intentionally unused.
        new Rect();
        new Rect();
        new Paint.FontMetrics();
    }

    /**
     * Stays null until assigned elsewhere; until then convertDpToPixel returns its input
     * unchanged.
     */
    public static DisplayMetrics displayMetrics;

     public static float convertDpToPixel(float dp) {

        if (ChartUtils.displayMetrics == null) {
            Log.e("MPChartLib-Utils", "Utils NOT INITIALIZED. You need to call Utils.init(...) at least once before" +
                    " calling Utils.convertDpToPixel(...). Otherwise conversion does not take place.");

            return dp;
        }

        // Example: density 2.0 turns 8 dp into 16 px.
        return dp * ChartUtils.displayMetrics.density;
    }
}
