package com.google.android.datatransport.runtime.logging;

import android.util.Log;

/**
 * Stand-in for Google's datatransport Logging, not the real library: log lines under
 * "TransportRuntime."-prefixed tags, as the library writes them. Its members carry the names under
 * which the glue class app.firebase.installation.DispatchingCallback calls them.
 */
public final class Logging {
    private static final String TAG_PREFIX = "TransportRuntime.";

    private Logging() {
    }

    public static String tag(String tag) {
        return TAG_PREFIX + tag;
    }

    public static void debug(String tag, String format, Object argument) {
        String fullTag = tag(tag);
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, argument));
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag(tag), message, throwable);
    }
}
