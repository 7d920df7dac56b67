/*
 * Sends the wanted scale mode as a quoted string argument via the StopCommand.instance marker.
 */
package com.dailymotion.player.android.sdk.webview.bridge

internal class ScaleModeCommand(wantedScaleMode: String) : BridgeProperty("scaleMode", StopCommand.instance, wantedScaleMode)
