/*
 * Turns a player event type and its JSON body into a typed PlayerEvent subclass. The single create
 * method switches on the event type string. It pulls required fields with throwing getters and
 * optional ones with opt getters or JsonUtils.getStringOrNull. It passes the payload string
 * through unchanged to the event it builds. Several branches share one pattern that turns a JSON
 * array into a list of strings, and the playerstate branch flattens a large snapshot that includes
 * nested error and companion objects. An unrecognized type yields null rather than an exception.
 */
package com.dailymotion.player.android.sdk.webview.events

import com.dailymotion.player.android.sdk.utils.JsonUtils
import org.json.JSONObject

/**
 * Has no fields, so it keeps no state between calls to create.
 */
internal object PlayerEventParser {
    /**
     * Maps eventType to an event by exact, case-sensitive string match; the payload goes to the
     * event as given while every other field comes from json. Throwing getters such as getString,
     * getLong, getBoolean and getJSONArray make a field required: a missing or unconvertible value
     * raises JSONException out of create. The opt getters fall back instead: an empty string for
     * optString, false for optBoolean, 0 for optLong and NaN for optDouble. Any type not listed
     * returns null, so callers have to handle both a null result and a thrown exception.
     */
    fun create(
        eventType: String,
        payload: String,
        json: JSONObject,
    ): PlayerEvent? =
        when (eventType) {
            "scalemodechange" ->
                ScaleModeChangeEvent(
                    payload = payload,
                    scaleMode = json.getString("scaleMode"),
                )
            "subtitlesavailable" ->
                SubtitlesAvailableEvent(
                    payload = payload,
                    subtitles =
                        buildList {
                            // getJSONArray throws JSONException when subtitles is absent or is not
                            // an array, so a subtitlesavailable event must carry that key.
                            val subtitlesJson = json.getJSONArray("subtitles")
                            // An empty array skips the loop and leaves an empty list, not null.
                            if (subtitlesJson != null && subtitlesJson.length() != 0) {
                                for (i in 0 until subtitlesJson.length()) {
                                    // get(i) returns the element as stored, which may be a number,
                                    // a nested object or JSONObject.NULL; those all fall through
                                    // the String check below.
                                    val sub = subtitlesJson.get(i)
                                    // Only string entries are kept, in array order; for example
                                    // ["en", 3, "fr"] yields ["en", "fr"].
                                    if (sub is String) {
                                        add(sub)
                                    }
                                }
                            }
                        }.toList(),
                )
            "fullscreenchange" ->
                FullscreenChangeEvent(
                    payload = payload,
                    fullscreen = json.getBoolean("fullscreen"),
                )
            "presentationmodechange" ->
                PresentationModeChangeEvent(
                    payload = payload,
                    mode = json.getString("mode"),
                )
            "subtitlechange" ->
                SubtitleChangeEvent(
                    payload = payload,
                    subtitle = json.getString("subtitle"),
                )
            "ad_impression" ->
                AdImpressionEvent(
                    payload = payload,
                )
            "ad_end" ->
                PlayerEvent.AdEnd(
                    payload = payload,
                    reason = json.optString("reason"),
                    error = json.optString("error"),
                    position = json.optString("position"),
                    type = json.optString("type"),
                )
            "ad_click" ->
                AdClickEvent(
                    payload = payload,
                )
            "ad_pause" ->
                AdPauseEvent(
                    payload = payload,
                )
            "ad_start" -> {
                // The ad data is read but not passed on to the event.
                json.optJSONObject("adData")?.let { adData ->
                    when (val duration = adData.get("adDuration")) {
                        is Int -> duration.toInt()
                        is Double -> duration.toDouble()
                        is Long -> duration.toLong()
                    }
                    // optString returns an empty string for an absent key, so none of these reads
                    // can throw.
                    adData.optString("advertiserName")
                    adData.optString("adDataDescription")
                    adData.optString("title")
                    adData.optString("creativeId")
                    adData.optString("id")
                }
                // Only position and type reach the event, both through optString, so an ad_start
                // without them gets empty strings. When adData exists but has no adDuration key,
                // however, adData.get throws JSONException and this line is never reached.
                AdStartEvent(
                    payload = payload,
                    position = json.optString("position"),
                    type = json.optString("type"),
                )
            }
            "volumechange" -> {
                // getDouble and getBoolean also accept a numeric string and the strings "true" or
                // "false", so a volume of "0.5" parses to 0.5. A missing volume or muted throws.
                VolumeChangeEvent(
                    payload = payload,
                    volume = json.getDouble("volume"),
                    muted = json.getBoolean("muted"),
                )
            }
            "ad_play" ->
                AdPlayEvent(
                    payload = payload,
                )
            "ima_ad_requested" -> {
                // Both reads happen before the event is built, so a missing adTagUrl or
                // vastLoadTimeout throws JSONException out of create instead of producing an
                // event.
                val adTagUrl = json.getString("adTagUrl")
                // The timeout is required in the payload but not kept.
                json.getLong("vastLoadTimeout")
                ImaAdRequestedEvent(
                    payload = payload,
                    adTagUrl = adTagUrl,
                )
            }
            "progress" ->
                ProgressEvent(
                    payload = payload,
                    time = json.getLong("time"),
                )
            "seeked" ->
                SeekedEvent(
                    payload = payload,
                    time = json.getLong("time"),
                )
            "qualitychange" ->
                QualityChangeEvent(
                    payload = payload,
                    quality = json.getString("quality"),
                )
            "playing" ->
                PlayingEvent(
                    payload = payload,
                )
            "video_durationchange" ->
                VideoDurationChangeEvent(
                    payload = payload,
                    duration = json.getLong("duration"),
                )
            "ima_ad_stopped" ->
                ImaAdStoppedEvent(
                    payload = payload,
                )
            "end" ->
                EndEvent(
                    payload = payload,
                )
            "play" ->
                PlayEvent(
                    payload = payload,
                )
            "error" ->
                ErrorEvent(
                    payload = payload,
                    code = json.getString("code"),
                    title = json.getString("title"),
                    message = json.getString("message"),
                )
            "pause" ->
                PauseEvent(
                    payload = payload,
                )
            "start" ->
                StartEvent(
                    payload = payload,
                )
            "ad_timeupdate" ->
                AdTimeUpdateEvent(
                    payload = payload,
                    time = json.getString("time").toDouble(),
                )
            "ad_durationchange" ->
                AdDurationChangeEvent(
                    payload = payload,
                    duration = json.getLong("duration"),
                )
            "ad_loaded" ->
                PlayerEvent.AdLoaded(
                    payload = payload,
                    position = json.getString("position"),
                    skipOffset = json.getString("skipOffset").toInt(),
                    autoplay = json.getBoolean("autoplay"),
                    skippable = json.getBoolean("skippable"),
                    verificationScripts =
                        buildList {
                            // optJSONArray returns null for a missing or non-array key, so
                            // verificationScripts becomes an empty list instead of failing. The
                            // other ad_loaded fields are required. skipOffset is read as a string
                            // and then converted with toInt, so a value of 5 or "5" gives 5, while
                            // 5.0 reads as "5.0" and throws NumberFormatException.
                            json.optJSONArray("verificationScripts")?.let { scriptsArray ->
                                for (i in 0 until scriptsArray.length()) {
                                    // as? JSONObject drops entries that are not objects, such as
                                    // strings or nested arrays, without failing the whole list.
                                    val script = scriptsArray.get(i) as? JSONObject
                                    if (script != null) {
                                        // Each script field uses optString, so an absent resource,
                                        // vendor or parameters becomes an empty string.
                                        add(
                                            PlayerEvent.AdLoaded.VerificationScript(
                                                resource = script.optString("resource"),
                                                vendor = script.optString("vendor"),
                                                parameters = script.optString("parameters"),
                                            ),
                                        )
                                    }
                                }
                            }
                        },
                )
            "playerstate" ->
                PlayerEvent.PlayerState(
                    payload = payload,
                    adDescription = JsonUtils.getStringOrNull("adDescription", json),
                    adAdvertiserName = JsonUtils.getStringOrNull("adAdvertiserName", json),
                    adCreativeAdId = JsonUtils.getStringOrNull("adCreativeAdId", json),
                    adCreativeId = JsonUtils.getStringOrNull("adCreativeId", json),
                    adEndedReason = JsonUtils.getStringOrNull("adEndedReason", json),
                    adError = JsonUtils.getStringOrNull("adError", json),
                    adId = JsonUtils.getStringOrNull("adId", json),
                    adIsPlaying = json.optBoolean("adIsPlaying"),
                    adIsSkippable = json.optBoolean("adIsSkippable"),
                    adPosition = JsonUtils.getStringOrNull("adPosition", json),
                    adSkipOffset = json.optLong("adSkipOffset"),
                    adTitle = JsonUtils.getStringOrNull("adTitle", json),
                    playerAspectRatio = JsonUtils.getStringOrNull("playerAspectRatio", json),
                    playerIsCriticalPathReady = json.optBoolean("playerIsCriticalPathReady"),
                    playerIsPlaybackAllowed = json.optBoolean("playerIsPlaybackAllowed"),
                    playerPlaybackPermissionReason = JsonUtils.getStringOrNull("playerPlaybackPermissionReason", json),
                    playerPresentationMode = JsonUtils.getStringOrNull("playerPresentationMode", json),
                    playerScaleMode = JsonUtils.getStringOrNull("playerScaleMode", json),
                    videoIsCreatedForKids = json.optBoolean("videoIsCreatedForKids"),
                    playerAreControlsEnabled = json.optBoolean("playerAreControlsEnabled"),
                    playerIsMuted = json.optBoolean("playerIsMuted"),
                    playerIsPlaying = json.optBoolean("playerIsPlaying"),
                    playerIsBuffering = json.optBoolean("playerIsBuffering"),
                    playerPlaybackSpeed = json.optLong("playerPlaybackSpeed"),
                    playerIsNavigationEnabled = json.optBoolean("playerIsNavigationEnabled"),
                    playerIsReplayScreen = json.optBoolean("playerIsReplayScreen"),
                    videoIsPasswordRequired = json.optBoolean("videoIsPasswordRequired"),
                    playerIsStartScreen = json.optBoolean("playerIsStartScreen"),
                    playerIsAlertDialogDisplayed = json.optBoolean("playerIsAlertDialogDisplayed"),
                    playerPrevVideo = JsonUtils.getStringOrNull("playerPrevVideo", json),
                    playerNextVideo = JsonUtils.getStringOrNull("playerNextVideo", json),
                    videoOwnerId = JsonUtils.getStringOrNull("videoOwnerId", json),
                    videoOwnerUsername = JsonUtils.getStringOrNull("videoOwnerUsername", json),
                    videoOwnerScreenName = JsonUtils.getStringOrNull("videoOwnerScreenname", json),
                    videoQualitiesList =
                        json
                            .optJSONArray("videoQualitiesList")
                            ?.takeIf { it.length() != 0 }
                            ?.let { input ->
                                buildList {
                                    // An absent key or an empty array gives null before this loop
                                    // runs. Here non-string items are dropped, and the final
                                    // takeIf also turns an all-non-string result into null. So []
                                    // and [720] both yield null, while ["auto", "720"] yields both
                                    // strings.
                                    for (i in 0 until input.length()) {
                                        val item = input.get(i)
                                        if (item is String) {
                                            add(item)
                                        }
                                    }
                                }.takeIf { it.isNotEmpty() }
                            },
                    videoQuality = JsonUtils.getStringOrNull("videoQuality", json),
                    videoSubtitlesList =
                        json
                            .optJSONArray("videoSubtitlesList")
                            ?.takeIf { it.length() != 0 }
                            ?.let { input ->
                                buildList {
                                    // Same rules as videoQualitiesList: this field is null, never
                                    // an empty list, when no string entries are found.
                                    for (i in 0 until input.length()) {
                                        val item = input.get(i)
                                        if (item is String) {
                                            add(item)
                                        }
                                    }
                                }.takeIf { it.isNotEmpty() }
                            },
                    videoSubtitles = JsonUtils.getStringOrNull("videoSubtitles", json),
                    videoId = JsonUtils.getStringOrNull("videoId", json),
                    videoTitle = JsonUtils.getStringOrNull("videoTitle", json),
                    videoCreatedTime = json.optDouble("videoCreatedTime"),
                    playerVolume = json.optDouble("playerVolume"),
                    adTime = json.optDouble("adTime"),
                    adDuration = json.optDouble("adDuration"),
                    videoTime = json.optDouble("videoTime"),
                    videoDuration = json.optDouble("videoDuration"),
                    playerError =
                        if (json.has("playerError") && !json.isNull("playerError")) {
                            (json.get("playerError") as? JSONObject)?.let { playerError ->
                                PlayerEvent.PlayerState.Error(
                                    title = JsonUtils.getStringOrNull("title", playerError),
                                    message = JsonUtils.getStringOrNull("message", playerError),
                                )
                            }
                        } else {
                            // playerError is null when the key is absent or holds JSON null. A
                            // value that is present but is not an object also ends as null through
                            // as?.
                            null
                        },
                    adCompanion =
                        if (json.has("adCompanion") && !json.isNull("adCompanion")) {
                            (json.get("adCompanion") as? JSONObject)?.let { companionObj ->
                                PlayerEvent.PlayerState.AdCompanion(
                                    id = JsonUtils.getStringOrNull("id", companionObj),
                                    adId = JsonUtils.getStringOrNull("adId", companionObj),
                                    sequence = JsonUtils.getStringOrNull("sequence", companionObj),
                                    apiFramework = JsonUtils.getStringOrNull("apiFramework", companionObj),
                                    type = JsonUtils.getStringOrNull("type", companionObj),
                                    adCompanionRequired = companionObj.optBoolean("adCompanionRequired"),
                                )
                            }
                        } else {
                            // adCompanion follows the same pattern, and its adCompanionRequired
                            // falls back to false through optBoolean when the companion object
                            // omits it.
                            null
                        },
                )
            "qualitiesavailable" ->
                QualitiesAvailableEvent(
                    payload = payload,
                    qualities =
                        buildList {
                            // Unlike the playerstate lists, a missing qualities key throws
                            // JSONException here. An empty or all-non-string array yields an empty
                            // list, never null.
                            val qualitiesJson = json.getJSONArray("qualities")
                            if (qualitiesJson != null && qualitiesJson.length() != 0) {
                                for (i in 0 until qualitiesJson.length()) {
                                    val quality = qualitiesJson.get(i)
                                    if (quality is String) {
                                        add(quality)
                                    }
                                }
                            }
                        }.toList(),
                )
            "apiready" ->
                ApiReadyEvent(
                    payload = payload,
                )
            "waiting" ->
                WaitingEvent(
                    payload = payload,
                )
            "video_end" ->
                VideoEndEvent(
                    payload = payload,
                )
            "video_start" ->
                VideoStartEvent(
                    payload = payload,
                )
            "videochange" ->
                PlayerEvent.VideoChange(
                    payload = payload,
                    videoId = JsonUtils.getStringOrNull("videoId", json),
                    title = JsonUtils.getStringOrNull("title", json),
                    createdTime = json.optLong("createdTime"),
                    ownerId = JsonUtils.getStringOrNull("ownerId", json),
                    ownerUsername = JsonUtils.getStringOrNull("ownerUsername", json),
                    ownerScreenname = JsonUtils.getStringOrNull("ownerScreenname", json),
                    duration = json.optLong("duration"),
                )
            "playback_ready" ->
                PlaybackReadyEvent(
                    payload = payload,
                )
            "playback_resolution" ->
                PlayerEvent.PlaybackPermission(
                    payload = payload,
                    status = json.getString("status"),
                    reason = json.getString("reason"),
                )
            "timeupdate" ->
                TimeUpdateEvent(
                    payload = payload,
                    time = json.getLong("time"),
                )
            "ad_companions" ->
                AdCompanionsEvent(
                    payload = payload,
                )
            "seeking" ->
                SeekingEvent(
                    payload = payload,
                    time = json.getLong("time"),
                )
            "fullscreen_toggle_requested" ->
                FullscreenToggleRequestedEvent(
                    payload = payload,
                )
            else -> null
        }
}
