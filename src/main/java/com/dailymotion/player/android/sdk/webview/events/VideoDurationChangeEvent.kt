/*
 * Event named video_durationchange, exposing a Long duration along with its payload.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class VideoDurationChangeEvent(
    payload: String,
    val duration: Long,
) : PlayerEvent(payload = payload, name = "video_durationchange")
