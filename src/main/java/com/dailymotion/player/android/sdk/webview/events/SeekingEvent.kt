/*
 * Seek-started event, tagged "seeking", adding the time as a Long.
 */
package com.dailymotion.player.android.sdk.webview.events

class SeekingEvent(payload: String, val time: Long): PlayerEvent(payload, "seeking")
