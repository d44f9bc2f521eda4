/*
 * Maps a text value to the AdNetwork2 entry whose serialized name matches.
 */
package com.valdera.network.pojo

object AdTypeCompanion {
    /**
     * Checks entries in declaration order ignoring case, returns the first match, and gives null
     * when none matches.
     */
    fun fromString(value: String?): AdNetwork2? {
        return AdNetwork2.entries.find { it.serializedName.equals(value, ignoreCase = true) }
    }
}
