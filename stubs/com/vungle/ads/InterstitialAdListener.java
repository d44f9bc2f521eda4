/*
 * Stand-in for the Vungle SDK's InterstitialAdListener. Not the real SDK.
 */
package com.vungle.ads;

public interface InterstitialAdListener extends BaseAdListener {
}
