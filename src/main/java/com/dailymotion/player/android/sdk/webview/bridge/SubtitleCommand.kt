/*
 * Sends the wanted subtitle as a quoted string argument via the StopCommand.instance marker.
 */
package com.dailymotion.player.android.sdk.webview.bridge

internal class SubtitleCommand(wantedSubtitle: String?) : BridgeProperty("subtitle", StopCommand.instance, wantedSubtitle)
