/*
 * Names the ad placements the app distinguishes; getEntries returns one shared list of all eight
 * constants, built once in declaration order.
 */
package com.valdera.network.pojo;

public enum AdType {
    APP_OPEN_AD,

    TOP_BANNER_AD,

    BOTTOM_BANNER_AD,

    MR_AD,

    BACK_INTERSTITIAL_AD,

    DEMAND_INTERSTITIAL_AD,

    REWARDED_AD,

    NATIVE_AD;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
