package com.google.firebase.crashlytics.internal;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics' internal Logger, not the real SDK: log lines under the
 * "FirebaseCrashlytics" tag, as the SDK writes them. Its members carry the names under which the
 * crashlytics code R8 merged into app.firebase.installation.DispatchingCallback calls them.
 */
public class Logger {
    private static final String TAG = "FirebaseCrashlytics";
    public static final Logger instance = new Logger();

    private Logger() {
    }

    public void debug(String message) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, message, null);
        }
    }

    public void warning(Throwable throwable, String message) {
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message, throwable);
        }
    }
}
