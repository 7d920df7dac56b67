/*
 * Seek-finished event, tagged "seeked", adding the time as a Long.
 */
package com.dailymotion.player.android.sdk.webview.events

class SeekedEvent(payload: String, val time: Long): PlayerEvent(payload, "seeked")
