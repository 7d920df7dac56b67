/*
 * Sends the wanted quality as a quoted string argument via the StopCommand.instance marker.
 */
package com.dailymotion.player.android.sdk.webview.bridge

internal class QualityCommand(wantedQuality: String?) : BridgeProperty("quality", StopCommand.instance, wantedQuality)
