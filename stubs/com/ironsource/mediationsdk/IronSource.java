/*
 * Stand-in for the ironSource SDK's IronSource facade (LevelPlay mediation, not served here): keeps
 * the consent and metadata the app sets; no ad runs, so activity pause/resume have nothing to pause.
 * Not the real SDK.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class IronSource {
    private static volatile boolean consent;
    private static final Map<String, String> META_DATA = new HashMap<>();

    private IronSource() {
    }

    public static void setConsent(boolean consent) {
        IronSource.consent = consent;
    }

    public static void setMetaData(String key, String value) {
        synchronized (META_DATA) {
            META_DATA.put(key, value);
        }
    }

    // The real SDK pauses and resumes its running ads here; no ad ever runs in this stand-in.
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
