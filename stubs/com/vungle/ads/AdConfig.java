/*
 * Stand-in for the Vungle SDK's AdConfig (the app sets no options on it). Not the real SDK.
 */
package com.vungle.ads;

public class AdConfig {
    public AdConfig() {
    }
}
