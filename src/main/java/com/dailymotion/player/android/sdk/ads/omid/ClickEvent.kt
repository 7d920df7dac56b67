/*
 * Represents an ad_click event from OmidEventParser; carries no data.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal class ClickEvent(payload: String) : OmidBaseAdapter()
