/*
 * Builds an Avatar from a Gson JsonObject, and returns null when no object is given.
 */
package com.telsano.sydaro.data

import com.google.gson.JsonObject

object Parser {
    fun parseAvatar(jsonObject: JsonObject?): Avatar? {
        var avatar: Avatar? = null
        if (jsonObject != null) {
            val id = jsonObject.get("ID").asLong
            // After capitalize(), the keys read are "Name" and "ImageUrl".
            val name = jsonObject.get("name".capitalize()).asString
            val imageUrl = jsonObject.get("imageUrl".capitalize()).asString
            avatar = Avatar(id, name, imageUrl)
        }
        return avatar
    }
}
