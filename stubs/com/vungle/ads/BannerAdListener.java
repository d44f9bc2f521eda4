/*
 * Stand-in for the Vungle SDK's BannerAdListener. Not the real SDK.
 */
package com.vungle.ads;

public interface BannerAdListener extends BaseAdListener {
}
