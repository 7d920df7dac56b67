/*
 * Subtitle-change event, tagged "subtitlechange", adding the selected subtitle as a String.
 */
package com.dailymotion.player.android.sdk.webview.events

class SubtitleChangeEvent(payload: String, val subtitle: String): PlayerEvent(payload, "subtitlechange")
