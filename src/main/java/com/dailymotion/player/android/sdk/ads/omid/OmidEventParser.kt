/*
 * Maps an event type string and its JSON data to the matching event class, reading only the fields
 * that type needs. Unknown types yield null. Fields read with getString or getBoolean throw
 * JSONException when missing, while ad_end uses optString for reason and error.
 */
package com.dailymotion.player.android.sdk.ads.omid

import org.json.JSONException
import org.json.JSONObject

internal object OmidEventParser {
    @Throws(JSONException::class)
    fun parseEvent(eventType: String, event: String, eventData: JSONObject): OmidBaseAdapter? {
        return when (eventType) {
            "fullscreenchange" -> FullscreenChangeEvent(event, eventData.getBoolean("fullscreen"))
            "volumechange" -> VolumeChangeEvent(event, eventData.getBoolean("muted"))
            "ad_end" -> AdEndEvent(event, eventData.optString("reason"), eventData.optString("error"))
            "ad_click" -> ClickEvent(event)
            "ad_bufferEnd" -> BufferEndEvent(event)
            "ad_bufferStart" -> BufferStartEvent(event)
            "ad_timeupdate" -> TimeUpdateEvent(event, eventData.getString("time"))
            "ad_loaded" -> LoadedEvent(event, eventData.getString("position"),
                    eventData.getString("skipOffset").let {
                        // A blank or non-numeric skipOffset becomes null and then 0f: "" or "abc"
                        // gives 0f, while "5.5" gives 5.5f.
                        try {
                            if (it.isNotBlank()) it.toFloat() else null
                        } catch (e: NumberFormatException) {
                            null
                        }
                    } ?: 0f,
                    eventData.getBoolean("autoplay")
            )
            "ad_pause" -> PauseEvent(event)
            "ad_play" -> PlayEvent(event)
            "ad_start" -> StartEvent(event, (eventData.get("adData") as? JSONObject)?.let {
                // A numeric adDuration of any JSON type becomes a Float. Any other type, or adData
                // that is not a JSONObject, gives 1f. A missing adData or adDuration key makes get
                // throw JSONException.
                it.get("adDuration").let {
                    when (it) {
                        is Int -> it.toFloat()
                        is Long -> it.toFloat()
                        is Double -> it.toFloat()
                        else -> 1f
                    }
                }
            } ?: 1f)
            else -> null
        }
    }
}
