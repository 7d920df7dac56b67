/*
 * Carries the time string from an ad_timeupdate event, unparsed.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal class TimeUpdateEvent(payload: String, val time: String?) : OmidBaseAdapter()
