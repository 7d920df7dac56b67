/*
 * Gson extensions that read a member as an object or an array, returning null when the member is
 * missing or is JSON null.
 */
package com.telsano.sydaro.data

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

fun JsonObject.getAsSafeJsonObject(memberName: String): JsonObject? {
    val jElement = this.get(memberName) ?: return null
    // Any other non-object member makes asJsonObject throw.
    return (if (jElement is JsonNull) null else jElement)?.asJsonObject
}

fun JsonObject.getAsSafeJsonArray(memberName: String): JsonArray? {
    val jElement = this.get(memberName) ?: return null
    return (if (jElement is JsonNull) null else jElement)?.asJsonArray
}
