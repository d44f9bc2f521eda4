package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart's PieChart, not the real library, which is not served here. It
 * holds the PieData and centre text the app gives it and draws nothing, so the styling setters
 * keep nothing; a tap selects the slice under it, computed from the data and the view's size.
 */
public class PieChart extends Chart<PieData> {
    private CharSequence centerText = "";

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A tap (its finger lifted) tells the listener which slice lies under it: the pie fills the
     * view's shorter side, and its slices lie clockwise from the top (the real chart's rotation
     * angle of 270 degrees) in proportion to their values. Off the pie nothing is selected.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && selectionListener != null && getData() != null) {
            PieDataSet slices = getData().getDataSet();
            float total = 0;
            for (int i = 0; i < slices.getEntryCount(); i++) {
                total += slices.getEntryForIndex(i).getValue();
            }
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            // Degrees clockwise from the top; the screen's y grows downwards.
            double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 450) % 360;
            float end = 0;
            for (int i = 0; i < slices.getEntryCount() && Math.hypot(dx, dy) <= Math.min(getWidth(), getHeight()) / 2f; i++) {
                end += slices.getEntryForIndex(i).getValue() * 360 / total;
                if (angle < end) {
                    selectionListener.onValueSelected(slices.getEntryForIndex(i), new Highlight());
                    return true;
                }
            }
            selectionListener.onNothingSelected();
        }
        return true;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawCenterText(boolean enabled) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setHoleColor(int color) {
    }

    public void setCenterTextColor(int color) {
    }

    public void setCenterTextSize(float sizeDp) {
    }

    public void setCenterTextTypeface(Typeface typeface) {
    }

    public void setEntryLabelColor(int color) {
    }

    public void setEntryLabelTextSize(float sizeDp) {
    }

    public void setEntryLabelTypeface(Typeface typeface) {
    }

    public void setTransparentCircleRadius(float radius) {
    }
}
