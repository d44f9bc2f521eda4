/*
 * Plain holder for a viewport rectangle and its x and y scale.
 */
package app.chart.core;

import android.graphics.RectF;

public final class ViewPortState {
    public RectF rect;
    public float scaleX;
    public float scaleY;
}
