/*
 * Turns chart axis floats into labels. Mode 0 rounds to the nearest integer and appends a percent
 * sign, so 42.6 gives "43%". Any other mode casts to int and passes the result to
 * SqlBuilder.concat.
 */
package app.callbacks2;

import com.github.mikephil.charting.formatter.ValueFormatter;
import helpers.SqlBuilder;

public final class AxisValueFormatter extends ValueFormatter {

    /**
     * Fields
     */
    public final int mode;

    /**
     * Constructor
     */
    public AxisValueFormatter(final int mode) {
        this.mode = mode;
    }

    /**
     * Value formatter
     */
    @Override
    public String getFormattedValue(float value) {
        // Check for formatter
        switch (this.mode) {
            case 0: {
                return Math.round(value) + "%";
            }
            default: {
                // The int cast drops the fraction toward zero, so 42.9 becomes 42 here, while mode
                // 0 would give "43%".
                return SqlBuilder.concat(new StringBuilder(), (int) value, "");
            }
        }
    }

}
