package ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the whole resulting text is a number from min to max, so MainActivity's
 * daily challenge limit cannot be typed above the app's maximum. Clearing the field is allowed.
 */
public final class MaxValueInputFilter implements InputFilter {
    public final int min;
    public final int max;

    public MaxValueInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) return null;
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) return null;
        } catch (NumberFormatException ignored) {
        }
        // An empty replacement keeps the text as it was.
        return "";
    }
}
