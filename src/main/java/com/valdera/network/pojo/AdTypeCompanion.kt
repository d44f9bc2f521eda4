package com.valdera.network.pojo

object AdTypeCompanion {
    /**
     * Matches serializedName ignoring case. Null or unknown input returns null.
     */
    fun fromString(value: String?): AdType? {
        return AdType.entries.find { it.serializedName.equals(value, ignoreCase = true) }
    }
}
