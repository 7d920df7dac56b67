/*
 * Ad-start event, tagged "ad_start", adding the ad's type and position strings.
 */
package com.dailymotion.player.android.sdk.webview.events

class AdStartEvent(payload: String, val type: String, val position: String): PlayerEvent(payload, "ad_start")
