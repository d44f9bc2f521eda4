/*
 * Stand-in for the LevelPlay SDK's LevelPlayAdInfo. No ad loads here, so none is created. Not the
 * real SDK.
 */
package com.unity3d.mediation;

public class LevelPlayAdInfo {
    private LevelPlayAdInfo() {
    }
}
