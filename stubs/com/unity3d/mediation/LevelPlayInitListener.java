/*
 * Stand-in for the LevelPlay SDK's LevelPlayInitListener. Not the real SDK.
 */
package com.unity3d.mediation;

public interface LevelPlayInitListener {
    void onInitFailed(LevelPlayInitError error);

    void onInitSuccess(LevelPlayConfiguration configuration);
}
