/*
 * Stand-in for the ironSource SDK's IronSource facade (LevelPlay mediation, not served here): takes
 * the consent and metadata the app sets and keeps nothing, as no ad server is reached; no ad runs,
 * so activity pause/resume have nothing to pause. Not the real SDK.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;

public class IronSource {

    private IronSource() {
    }

    public static void setConsent(boolean consent) {
    }

    public static void setMetaData(String key, String value) {
    }

    // The real SDK pauses and resumes its running ads here; no ad ever runs in this stand-in.
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
