/*
 * Stand-in for Meta Audience Network's AdSettings: takes the test device hashes and keeps nothing, as
 * no ad server is reached here. Not the real SDK.
 */
package com.facebook.ads;

public class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
