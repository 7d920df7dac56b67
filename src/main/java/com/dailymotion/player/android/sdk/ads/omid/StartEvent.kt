/*
 * Carries the ad duration from an ad_start event, defaulting to 1f.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal class StartEvent(payload: String, val duration: Float) : OmidBaseAdapter()
