/*
 * Represents an ad_pause event from OmidEventParser; carries no data.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal class PauseEvent(payload: String) : OmidBaseAdapter()
