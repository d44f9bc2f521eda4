package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics, not the real SDK. No report leaves
 * this host: a recorded exception goes to the log under the tag the real SDK uses, so a run or a
 * test can still see it.
 */
public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static FirebaseCrashlytics instance;

    private String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "Recorded non-fatal exception for user " + userId, throwable);
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }
}
