package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieDataSet, not the real library. It keeps the entries, label,
 * colours and value formatter; the stand-in chart draws nothing, so the other styling setters keep
 * nothing.
 */
public class PieDataSet {

    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private final List<PieEntry> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private ValueFormatter valueFormatter;

    public PieDataSet(List<PieEntry> yVals, String label) {
        this.values = yVals == null ? new ArrayList<>() : yVals;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getEntryCount() {
        return values.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Integer> getColors() {
        return colors;
    }

    /**
     * Empty here, unlike MPAndroidChart, where this setter and the ones below it store settings
     * used in drawing.
     */
    public void setValueTextColor(int color) {
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTypeface(Typeface valueTypeface) {
    }

    public void setValueTextSize(float size) {
    }

    public void setSliceSpace(float spaceDp) {
    }

    public void setSelectionShift(float shift) {
    }

    public void setValueLinePart1Length(float valueLinePart1Length) {
    }

    public void setValueLinePart2Length(float valueLinePart2Length) {
    }

    public void setValueLineWidth(float valueLineWidth) {
    }

    public void setUsingSliceColorAsValueLineColor(boolean usingSliceColorAsValueLineColor) {
    }

    public void setYValuePosition(ValuePosition yValuePosition) {
    }
}
