/*
 * Fetches the avatar list from the service's API and turns each element of the response's
 * "Content" array into an Avatar. A null body, or a missing or JSON null "Content", gives an empty
 * list.
 */
package app.content

import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.telsano.sydaro.data.Avatar

class AvatarListFetcher(private val service: AuthRepository) {

    suspend fun fetchAvatars(): List<Avatar> {
        val jsonObject = service.api.getAvatars().execute().body() as JsonObject? ?: return emptyList()

        // A missing or JSON null "Content" gives an empty list; any other non-array value is an error
        val contentsArray = jsonObject.get("Content")?.takeIf { it !is JsonNull }?.let {
            if (it !is JsonArray) {
                throw IllegalStateException("This is not a JSON Array.")
            }
            it
        } ?: return emptyList()

        return contentsArray.map { element ->
            val obj: JsonObject = element.asJsonObject

            // Keys are read as "ID", "Name" and "ImageUrl", because capitalize() upper-cases only
            // the first letter. A missing key makes get() return null, and the accessor then
            // throws.
            Avatar(
                id = obj.get("ID").asLong,
                name = obj.get("name".capitalize()).asString,
                imageUrl = obj.get("imageUrl".capitalize()).asString,
            )
        }
    }
}
