/*
 * Video-start event: raw payload only, handed to PlayerEvent with tag "video_start".
 */
package com.dailymotion.player.android.sdk.webview.events

class VideoStartEvent(payload: String): PlayerEvent(payload, "video_start")
