/*
 * Reads a Boolean that the JSON may hold as true/false, a number or a string, and writes it back
 * as 1 or 0, so Gson keeps such fields integer-shaped.
 */
package com.valdera.network.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class BooleanIntAdapter: JsonSerializer<Boolean?>, JsonDeserializer<Boolean?>{

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Boolean? {
        // Arrays and objects give null instead of throwing.
        if (json == null || json.isJsonNull || !json.isJsonPrimitive) {
            return null
        } else {
            val jsonPrimitive = json.asJsonPrimitive

            if (jsonPrimitive.isBoolean) {
                return jsonPrimitive.asBoolean
            } else if (jsonPrimitive.isNumber) {
                // Only a value equal to 1 counts as true, so 0 or 2 both give false.
                return jsonPrimitive.asInt == 1
            } else if (jsonPrimitive.isString) {
                // The match is exact, so "true" or " 1" give false, not null.
                return jsonPrimitive.asString == "1"
            } else {
                return null
            }
        }
    }

    override fun serialize(src: Boolean?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return when(src){
            true -> JsonPrimitive(1)
            false ->JsonPrimitive(0)
            else -> JsonNull.INSTANCE
        }
    }
}
