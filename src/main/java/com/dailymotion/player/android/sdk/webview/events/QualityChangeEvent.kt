/*
 * Quality-change event, tagged "qualitychange", adding the selected quality as a String.
 */
package com.dailymotion.player.android.sdk.webview.events

class QualityChangeEvent(payload: String, val quality: String): PlayerEvent(payload, "qualitychange")
