/*
 * Ad time-update event, tagged "ad_timeupdate"; time is Double, unlike TimeUpdateEvent's Long.
 */
package com.dailymotion.player.android.sdk.webview.events

class AdTimeUpdateEvent(payload: String, val time: Double): PlayerEvent(payload, "ad_timeupdate")
