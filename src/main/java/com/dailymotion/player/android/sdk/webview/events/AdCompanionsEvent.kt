/*
 * Ad-companions event: only the raw payload, tagged "ad_companions", no parsed fields.
 */
package com.dailymotion.player.android.sdk.webview.events

class AdCompanionsEvent(payload: String): PlayerEvent(payload, "ad_companions")
