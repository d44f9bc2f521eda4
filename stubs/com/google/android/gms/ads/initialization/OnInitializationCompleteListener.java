/*
 * Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener. Not the real SDK.
 */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
