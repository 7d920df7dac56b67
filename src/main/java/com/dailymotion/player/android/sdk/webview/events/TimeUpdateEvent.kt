/*
 * Time-update event, tagged "timeupdate"; time is Long, unlike AdTimeUpdateEvent's Double.
 */
package com.dailymotion.player.android.sdk.webview.events

class TimeUpdateEvent(payload: String, val time: Long): PlayerEvent(payload, "timeupdate")
