/*
 * Input filter that keeps only letters and space characters, copying each char from start to end
 * of the source only if it passes. For example, typing "a1 b" yields "a b", and an all-digit paste
 * yields an empty string.
 */
package app.callbacks2;

import android.text.InputFilter;
import android.text.Spanned;

public final class LetterOnlyFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        while (start < end) {
            if (Character.isAlphabetic(source.charAt(start)) || Character.isSpaceChar(source.charAt(start))) {
                sb.append(source.charAt(start));
            }
            start++;
        }
        return sb.toString();
    }
}
