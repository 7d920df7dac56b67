/*
 * Carries position, skip offset and autoplay flag from an ad_loaded event.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal class LoadedEvent(payload: String, val position: String?, val skipOffset: Float, val autoPlay: Boolean) : OmidBaseAdapter()
