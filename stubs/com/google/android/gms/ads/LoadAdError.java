/*
 * Stand-in for the Google Mobile Ads SDK's LoadAdError: the error a failed ad load reports. Every
 * load in these stand-ins fails with NO_FILL, so callers' waterfalls move on to the next network.
 * Not the real SDK.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    // AdRequest.ERROR_CODE_NO_FILL in the real SDK.
    static final int ERROR_CODE_NO_FILL = 3;
    static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer every stand-in load gives: the ad request succeeded but no ad was returned. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", ERROR_DOMAIN);
    }
}
