/*
 * Carries the fullscreen flag parsed from a fullscreenchange event.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal class FullscreenChangeEvent(payload: String, val fullscreen: Boolean) : OmidBaseAdapter()
