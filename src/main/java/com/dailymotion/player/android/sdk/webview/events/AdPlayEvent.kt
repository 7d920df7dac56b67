/*
 * Ad-play event: raw payload only, handed to PlayerEvent with tag "ad_play".
 */
package com.dailymotion.player.android.sdk.webview.events

class AdPlayEvent(payload: String): PlayerEvent(payload, "ad_play")
