/*
 * Event named fullscreenchange, exposing a fullscreen flag along with its payload.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class FullscreenChangeEvent(
    payload: String,
    val fullscreen: Boolean,
) : PlayerEvent(payload = payload, name = "fullscreenchange")
