/*
 * Ad-impression event: raw payload only, handed to PlayerEvent with tag "ad_impression".
 */
package com.dailymotion.player.android.sdk.webview.events

class AdImpressionEvent(payload: String): PlayerEvent(payload, "ad_impression")
