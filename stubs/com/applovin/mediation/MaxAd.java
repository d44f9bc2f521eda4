/*
 * Stand-in for the AppLovin MAX SDK's MaxAd. No ad loads here, so none is created. Not the real SDK.
 */
package com.applovin.mediation;

public interface MaxAd {
}
