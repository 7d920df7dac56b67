/*
 * Ad duration-change event, tagged "ad_durationchange", adding the new duration as Long.
 */
package com.dailymotion.player.android.sdk.webview.events

class AdDurationChangeEvent(payload: String, val duration: Long): PlayerEvent(payload, "ad_durationchange")
