/*
 * Event named error, exposing code, title and message along with its payload.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class ErrorEvent(
    payload: String,
    val code: String,
    val title: String,
    val message: String,
) : PlayerEvent(payload = payload, name = "error")
