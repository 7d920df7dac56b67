/*
 * Event named scalemodechange, exposing a scaleMode string along with its payload.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class ScaleModeChangeEvent(
    payload: String,
    val scaleMode: String,
) : PlayerEvent(payload = payload, name = "scalemodechange")
