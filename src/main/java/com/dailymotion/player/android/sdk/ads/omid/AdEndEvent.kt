/*
 * Holds the reason and error strings parsed from an ad_end event.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal class AdEndEvent(payload: String, val reason: String?, val error: String?) : OmidBaseAdapter()
