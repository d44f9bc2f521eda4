/*
 * Stand-in for the LevelPlay SDK's LevelPlayConfiguration, handed to onInitSuccess (the app reads
 * nothing from it). Not the real SDK.
 */
package com.unity3d.mediation;

public class LevelPlayConfiguration {
    LevelPlayConfiguration() {
    }
}
