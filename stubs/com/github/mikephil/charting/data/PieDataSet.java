package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieDataSet, not the real library. It keeps the entries, label,
 * colours and the styling the app sets; the stand-in chart draws nothing, so the styling is only
 * held.
 */
public class PieDataSet {

    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private final List<PieEntry> values;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private final List<Integer> valueColors = new ArrayList<>();
    private ValueFormatter valueFormatter;
    private Typeface valueTypeface;
    private float valueTextSize;
    private float sliceSpace;
    private float selectionShift;
    private float valueLinePart1Length;
    private float valueLinePart2Length;
    private float valueLineWidth;
    private boolean usingSliceColorAsValueLineColor;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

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

    public void setValueTextColor(int color) {
        valueColors.clear();
        valueColors.add(color);
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTypeface(Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setSliceSpace(float spaceDp) {
        sliceSpace = spaceDp;
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public void setValueLinePart1Length(float valueLinePart1Length) {
        this.valueLinePart1Length = valueLinePart1Length;
    }

    public void setValueLinePart2Length(float valueLinePart2Length) {
        this.valueLinePart2Length = valueLinePart2Length;
    }

    public void setValueLineWidth(float valueLineWidth) {
        this.valueLineWidth = valueLineWidth;
    }

    public void setUsingSliceColorAsValueLineColor(boolean usingSliceColorAsValueLineColor) {
        this.usingSliceColorAsValueLineColor = usingSliceColorAsValueLineColor;
    }

    public void setYValuePosition(ValuePosition yValuePosition) {
        this.yValuePosition = yValuePosition;
    }
}
