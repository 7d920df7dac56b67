package com.dailymotion.player.android.sdk.webview.events

/**
 * Only the string entries of the player's list are kept.
 */
class SubtitlesAvailableEvent(payload: String, val subtitles: List<String>): PlayerEvent(payload, "subtitlesavailable")
