// Stand-in (not the Dailymotion SDK): part of the Dailymotion Player SDK's core, which the first commit
// lacks and no registry serves, written from its callers in src/main/java/com/dailymotion.
package com.dailymotion.player.android.sdk.ads.ima

/**
 * Taps on the ad controls, as the ad container handles them; the controls view reports clicks by
 * button ([AdControlsView.Callback]), which map onto these.
 */
internal interface ImaAdControlsListener : AdControlsView.Callback {
    fun muteTapped()
    fun unmuteTapped()
    fun pauseTapped()
    fun resumeTapped()
    fun enterFullscreenTapped()
    fun exitFullscreenTapped()

    override fun onMutedButtonClick() = muteTapped()
    override fun onUnMuteButtonClick() = unmuteTapped()
    override fun onPlayButtonClick() = resumeTapped()
    override fun onPauseButtonClick() = pauseTapped()
    override fun onFullscreenEnterButtonClick() = enterFullscreenTapped()
    override fun onFullscreenExitButtonClick() = exitFullscreenTapped()
}
