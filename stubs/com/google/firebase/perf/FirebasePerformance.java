package com.google.firebase.perf;

import android.util.Log;

/**
 * Stand-in for Firebase Performance Monitoring's FirebasePerformance, not the real SDK. Nothing
 * is measured or sent here; the collection switch is kept and logged as the real SDK logs it.
 */
public final class FirebasePerformance {
    private static final String TAG = "FirebasePerformance";
    private static FirebasePerformance instance;

    private boolean collectionEnabled = true;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public synchronized void setPerformanceCollectionEnabled(boolean enable) {
        collectionEnabled = enable;
        Log.i(TAG, collectionEnabled ? "Firebase Performance is Enabled" : "Firebase Performance is Disabled");
    }
}
