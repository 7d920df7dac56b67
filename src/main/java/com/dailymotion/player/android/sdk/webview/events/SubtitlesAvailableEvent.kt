package com.dailymotion.player.android.sdk.webview.events

/**
 * Elements may be null and of any type.
 */
class SubtitlesAvailableEvent(payload: String, val subtitleList: List<Any?>): PlayerEvent(payload, "subtitlesavailable")
