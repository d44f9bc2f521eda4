package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's PieEntry, not the real library: one slice's value and label,
 * with any object the app attaches.
 */
public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        this(value, label, null);
    }

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return label;
    }
}
