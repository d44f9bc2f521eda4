/*
 * Stand-in for the Google Mobile Ads SDK's AdapterStatus. Not the real SDK.
 */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    State getInitializationState();

    enum State {
        NOT_READY,
        READY
    }
}
