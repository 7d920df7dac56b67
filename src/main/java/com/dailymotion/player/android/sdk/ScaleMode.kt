package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.utils.KeepMarker

/**
 * Player scale modes
 *
 */
@KeepMarker
public sealed class ScaleMode(public val stringValue: String) {
    /**
     * Scale to fit in player dimensions
     */
    @KeepMarker
    public object Fit : ScaleMode("fit")

    /**
     * Scale to best fill in player dimensions
     */
    @KeepMarker
    public object Fill : ScaleMode("fill")

    /**
     * Scale and align to top if video dimension is too large for player dimensions
     */
    @KeepMarker
    public object FillTop : ScaleMode("fillTop")

    /**
     * Scale and align to bottom if video dimension is too large for player dimensions
     */
    @KeepMarker
    public object FillBottom : ScaleMode("fillBottom")

    /**
     * Scale and align to left if video dimension is too large for player dimensions
     */
    @KeepMarker
    public object FillLeft : ScaleMode("fillLeft")

    /**
     * Scale and align to right if video dimension is too large for player dimensions
     */
    @KeepMarker
    public object FillRight : ScaleMode("fillRight")
}
