package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Analytics for Firebase's FirebaseAnalytics, not the real SDK. Nothing is
 * uploaded from this host: user id and user properties are written to the log under the real
 * SDK's "FA" tag, and not at all while collection is switched off.
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FA";
    private static FirebaseAnalytics instance;

    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.v(TAG, "Setting app measurement enabled: " + enabled);
    }

    public synchronized void setUserId(String id) {
        if (collectionEnabled) {
            Log.v(TAG, "Setting user id: " + id);
        }
    }

    public synchronized void setUserProperty(String name, String value) {
        if (collectionEnabled) {
            Log.v(TAG, "Setting user property: " + name + ", " + value);
        }
    }
}
