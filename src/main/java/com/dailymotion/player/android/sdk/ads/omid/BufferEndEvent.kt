/*
 * Represents an ad_bufferEnd event from OmidEventParser; carries no data.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal class BufferEndEvent(payload: String) : OmidBaseAdapter()
