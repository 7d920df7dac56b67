// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.webview.bridge

// Commands sent to the JS player through window.dmpNativeBridgeSendCommand(name[, argument]).

/** Mutes the player; sent without an argument. */
internal class MuteEvent : BridgeProperty("mute", MuteCommand.instance)

/** Unmutes the player; sent without an argument. */
internal class UnmuteEvent : BridgeProperty("unmute", MuteCommand.instance)

/** Starts or resumes playback; sent without an argument. */
internal class ResumeEvent : BridgeProperty("play", MuteCommand.instance)

/** Pauses playback; sent without an argument. */
internal class PausePlayerCommand : BridgeProperty("pause", MuteCommand.instance)

/** Seeks to a time (seconds); sent as a bare number. */
internal class SeekEvent(seekTime: Long) : BridgeProperty("seek", SeekCommand.instance, null, seekTime, null)

/** Tells the player the fullscreen state was toggled natively; sent without an argument. */
internal class FullscreenToggleEvent : BridgeProperty("notifyFullscreenChanged", MuteCommand.instance)

/** Asks the player for its state; the reply comes back as a "playerstate" event. */
internal class GetPlayerStateCommand : BridgeProperty("getState", MuteCommand.instance)
