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

    private static final a6.a_2 entries = k3.b_2.g(values());

    public static a6.a_2 getEntries() {
        return entries;
    }
}
