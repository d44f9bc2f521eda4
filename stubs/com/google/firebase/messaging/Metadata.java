package com.google.firebase.messaging;

import android.content.Context;

/**
 * Stand-in for Firebase Cloud Messaging's Metadata, not the real SDK. The real class reads the
 * app's package and Play services versions for registration requests; there is no FCM server here,
 * so it only keeps the context it was made with.
 */
public final class Metadata {
    private final Context context;

    public Metadata(Context context) {
        this.context = context;
    }
}
