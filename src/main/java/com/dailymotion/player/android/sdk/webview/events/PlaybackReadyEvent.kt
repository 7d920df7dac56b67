/*
 * Playback-ready event: raw payload only, tagged "playback_ready", with no parsed fields.
 */
package com.dailymotion.player.android.sdk.webview.events

class PlaybackReadyEvent(payload: String): PlayerEvent(payload, "playback_ready")
