package com.google.firebase.messaging;

import android.content.Intent;

/**
 * Stand-in for Firebase Cloud Messaging's WakeLockHolder, not the real SDK. The SDK holds a wake
 * lock while a message intent is handled and marks the intent with an extra; this host takes no
 * wake lock, so completing an intent only clears that mark.
 */
public class WakeLockHolder {
    private static final String EXTRA_WAKEFUL_INTENT = "com.google.firebase.iid.WakeLockHolder.wakefulintent";

    private WakeLockHolder() {
    }

    public static void completeWakefulIntent(Intent intent) {
        intent.removeExtra(EXTRA_WAKEFUL_INTENT);
    }
}
