/*
 * Stand-in for the LevelPlay SDK's LevelPlayReward. No ad shows here, so none is created. Not the real
 * SDK.
 */
package com.unity3d.mediation.rewarded;

public class LevelPlayReward {
    private LevelPlayReward() {
    }
}
