/*
 * Represents an ad_bufferStart event from OmidEventParser; carries no data.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal class BufferStartEvent(payload: String) : OmidBaseAdapter()
