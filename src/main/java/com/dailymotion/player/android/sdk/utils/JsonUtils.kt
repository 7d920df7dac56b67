package com.dailymotion.player.android.sdk.utils

import org.json.JSONObject

/**
 * Null safe helper to read a string key from a [JSONObject]
 * @return the attribute value for this key, if the key is found, its value is not null and can be read as a string, or null otherwise.
 */
internal object JsonUtils {
fun getStringOrNull(name: String, json: JSONObject): String? {
  // Absent keys and explicit JSON nulls both yield null, so callers cannot tell them apart.
  if (json.has(name).not()) {
    return null
  }
  if (json.isNull(name)) {
    return null
  }
  // Any read failure is turned into null instead of being thrown to the caller.
  return try {
    json.getString(name)
  } catch (exception: Exception) {
    null
  }
}
}
