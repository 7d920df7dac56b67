/*
 * Carries the muted flag parsed from a volumechange event.
 */
package com.dailymotion.player.android.sdk.ads.omid

internal class VolumeChangeEvent(payload: String, val muted: Boolean) : OmidBaseAdapter()
