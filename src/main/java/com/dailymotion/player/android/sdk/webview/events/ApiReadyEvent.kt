/*
 * API-ready event: raw payload only, handed to PlayerEvent with tag "apiready".
 */
package com.dailymotion.player.android.sdk.webview.events

class ApiReadyEvent(payload: String): PlayerEvent(payload, "apiready")
