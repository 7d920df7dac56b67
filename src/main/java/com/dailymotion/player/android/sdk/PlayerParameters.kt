package com.dailymotion.player.android.sdk

import com.dailymotion.player.android.sdk.utils.KeepMarker

/**
 * A structure that specifies the parameters for configuring a new player. These parameters are `optional`.
 *
 * @property mute Set to true to start the video muted.
 * @property startTime Position in the video to start from.
 * @property loop Set to true to play the video on loop.
 * @property allowAAID Set to true if advertising and audience measurement may use AdID in the local scope of your application.
 * @property scaleMode [ScaleMode] property for scale strategy of the player.
 * @property customConfig A map of custom player properties that help to configure your player.
 */
@KeepMarker
class PlayerParameters(
    val customConfig: Map<String, String>? = null,
    val scaleMode: ScaleMode = ScaleMode.Fit,
    val mute: Boolean = false,
    val startTime: Long = 0,
    val loop: Boolean = false,
    val allowAAID: Boolean = true,
) {
    /**
     * Null by default and not a constructor parameter.
     */
    internal var customAppName: String? = null
    /**
     * Defaults to the production proxy environment, and being internal, only code in this module
     * can change it.
     */
    internal var envUrl: EnvironmentUrl = ENV_PROD_PROXY

    /**
     * Starts empty for each instance and is mutable, so query parameters can be added after
     * construction.
     */
    internal val queryStringParameterMap = mutableMapOf<String, String>()
}
