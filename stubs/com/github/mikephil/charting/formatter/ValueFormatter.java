package com.github.mikephil.charting.formatter;

/**
 * Stand-in for MPAndroidChart's ValueFormatter, not the real library: turns a slice value into
 * its label text. The stand-in chart draws nothing, so only the app's own formatters call it.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
