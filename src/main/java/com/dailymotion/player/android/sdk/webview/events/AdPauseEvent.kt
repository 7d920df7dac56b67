/*
 * Ad-pause event: raw payload only, handed to PlayerEvent with tag "ad_pause".
 */
package com.dailymotion.player.android.sdk.webview.events

class AdPauseEvent(payload: String): PlayerEvent(payload, "ad_pause")
