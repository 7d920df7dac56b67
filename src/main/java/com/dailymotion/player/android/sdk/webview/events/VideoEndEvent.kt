/*
 * Event named video_end, holding only the payload string passed to PlayerEvent.
 */
package com.dailymotion.player.android.sdk.webview.events

internal class VideoEndEvent(payload: String) : PlayerEvent(payload = payload, name = "video_end")
