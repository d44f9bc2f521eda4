/*
 * Names four load outcomes; getEntries returns one list of them, built once in declaration order.
 */
package com.valdera.network.pojo;

public enum LoadState {
    LOADING,
    SUCCESS,
    FAILED,
    COMPLETED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
