/*
 * Event named progress, exposing a Long time along with its payload.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class ProgressEvent(
    payload: String,
    val time: Long,
) : PlayerEvent(payload = payload, name = "progress")
