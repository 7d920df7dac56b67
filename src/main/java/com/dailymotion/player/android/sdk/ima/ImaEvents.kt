package com.dailymotion.player.android.sdk.ima

import org.json.JSONObject

/**
 * Whether the payload's `event` field is `ima_ad_requested`; false if the payload is not valid JSON.
 */
internal class ImaEvents {
fun isImaAdRequested(payload: String): Boolean =
  try {
    // A missing "event" key also throws here, so it yields false like malformed JSON; a non-string
    // value never equals the literal.
    JSONObject(payload).get("event") == "ima_ad_requested"
  } catch (exception: Exception) {
    false
  }
}
