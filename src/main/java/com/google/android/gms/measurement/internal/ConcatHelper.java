package com.google.android.gms.measurement.internal;

/**
 * A string concatenation that R8 outlined into this package; app.util.AppHelper builds its
 * "negative size" messages with it.
 */
public final class ConcatHelper {
    private ConcatHelper() {
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }
}
