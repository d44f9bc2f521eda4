/*
 * Stand-in for the AppLovin MAX SDK's MaxReward. Not the real SDK.
 */
package com.applovin.mediation;

public interface MaxReward {
}
