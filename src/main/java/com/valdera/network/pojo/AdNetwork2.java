/*
 * Lists the supported ad networks, each paired with a two-letter code that is used twice.
 * @SerializedName makes Gson read and write that code as the JSON value, and the constructor
 * stores the same code, so getSerializedName and toJson return exactly what Gson would emit.
 */
package com.valdera.network.pojo;

import com.google.gson.annotations.SerializedName;

public enum AdNetwork2 {

    @SerializedName("am")
    ADMOB("am"),

    @SerializedName("vu")
    VUNGLE("vu"),

    @SerializedName("fa")
    FAN("fa"),

    @SerializedName("un")
    UNITY("un"),

    @SerializedName("al")
    APPLOVIN("al"),

    @SerializedName("im")
    INMOBI("im"),

    @SerializedName("lp")
    MELVELIX("lp"),

    @SerializedName("is")
    IRONSOURCE("is");

    /**
     * Built once from values(), so getEntries hands out one shared list in declaration order.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static final AdNetworkCompanion Companion = new AdNetworkCompanion(null);

    private final String serializedName;

    AdNetwork2(String serializedName) {
        this.serializedName = serializedName;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getSerializedName() {
        return serializedName;
    }

    public final String toJson() {
        return this.serializedName;
    }

}
