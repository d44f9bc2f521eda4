/*
 * Stand-in for the LevelPlay SDK's LevelPlayInitError, the type of LevelPlayInitListener.onInitFailed.
 * Init never fails here, so none is created. Not the real SDK.
 */
package com.unity3d.mediation;

public class LevelPlayInitError {
    private LevelPlayInitError() {
    }
}
