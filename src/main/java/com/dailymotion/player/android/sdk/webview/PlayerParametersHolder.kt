package com.dailymotion.player.android.sdk.webview

import com.dailymotion.player.android.sdk.PlayerParameters

/**
 * Holds the [PlayerParameters].
 */
@InternalDailymotionApi
class PlayerParametersHolder(val playerParameters: PlayerParameters)
