package com.valdera.network.pojo;

public enum LoadState {
    LOADING,
    SUCCESS,
    FAILED,
    COMPLETED;

    private static final a6.a_2 entries = k3.b_2.g(values());

    public static a6.a_2 getEntries() {
        return entries;
    }
}
