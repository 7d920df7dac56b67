/*
 * Represents an ad_play event from OmidEventParser; carries no data.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal class PlayEvent(payload: String) : OmidBaseAdapter()
