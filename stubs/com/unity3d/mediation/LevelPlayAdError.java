/*
 * Stand-in for the LevelPlay SDK's LevelPlayAdError. Not the real SDK.
 */
package com.unity3d.mediation;

public class LevelPlayAdError {
    // ironSource's "no ads to show" code: the answer of every stand-in load.
    private static final int NO_FILL = 509;

    private final int errorCode;
    private final String errorMessage;

    public LevelPlayAdError(String adUnitId, int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** The answer every stand-in load for the ad unit gives. */
    public static LevelPlayAdError noFill(String adUnitId) {
        return new LevelPlayAdError(adUnitId, NO_FILL, "No fill");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
