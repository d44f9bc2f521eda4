package com.google.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;

/**
 * Stand-in for Firebase's FirebaseApp (firebase-common), not the real SDK. There is no
 * google-services.json and no Firebase backend here, so the default app needs no initialisation:
 * getInstance() always answers, and get() hands out the stand-in components the app looks up.
 */
public final class FirebaseApp {
    private static final FirebaseApp DEFAULT_APP = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return DEFAULT_APP;
    }

    /**
     * Like the real component lookup, a type that no component provides gives null.
     */
    public <T> T get(Class<T> anInterface) {
        if (anInterface == FirebaseCrashlytics.class) {
            return anInterface.cast(FirebaseCrashlytics.getInstance());
        }
        if (anInterface == FirebasePerformance.class) {
            return anInterface.cast(FirebasePerformance.getInstance());
        }
        return null;
    }
}
