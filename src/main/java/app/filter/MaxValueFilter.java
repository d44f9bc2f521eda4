package app.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps a number field within min..max: an edit is accepted only if the whole text it would give
 * parses to a number in that range. With max 50, typing "6" after "5" is refused, while "4" is
 * taken.
 */
public final class MaxValueFilter implements InputFilter {
    public final int min;
    public final int max;

    public MaxValueFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // Not a number, or too long for one: refused like a value out of range.
        }
        return "";
    }
}
