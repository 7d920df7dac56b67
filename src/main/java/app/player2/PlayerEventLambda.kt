/*
 * Dispatches on eventKind to handle one of three event shapes, casting both the value and the
 * target to match. Kind 0 takes a PlaybackState and updates a PlayerScreen's views and listener,
 * kind 1 takes a seek-bar percent, and any other kind takes a ready flag for a PlayerPresenter.
 * Screen state shared with other callbacks, chiefly keepOverlay and hasEnded, decides which
 * updates apply. A value or target of the wrong type throws ClassCastException from the unchecked
 * casts.
 */
package app.player2

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.common.PlaybackState
import player.screen.PlayerPresenter
import app.ui2.setDrawableRes

/**
 * Reacts to playback events, seek-bar changes and ready-state updates.
 */
class PlayerEventLambda(
    private val eventKind: Int,
    private val target: Any,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (eventKind) {
            0 -> {
                val state = value as PlaybackState
                val playerScreen = target as PlayerScreen
                when (state) {
                    // Shows the loading container; most other states hide it again.
                    PlaybackState.Buffering -> {
                        playerScreen.binding.loadingContainer.isVisible = true
                    }

                    PlaybackState.Ended -> {
                        // hasEnded stays true until a Loaded event arrives while keepOverlay is
                        // false.
                        playerScreen.showBanner()
                        playerScreen.hasEnded = true
                        playerScreen.binding.loadingContainer.isGone = true
                        // Ended, Paused and Failed all set the same drawable pair on both
                        // play/pause buttons, while Playing sets a different pair.
                        playerScreen.binding.playPause.setDrawableRes(2113994755)
                        playerScreen.binding.playPauseCenter.setDrawableRes(2113994756)
                        playerScreen.listener.onEnded()
                    }

                    PlaybackState.Paused -> {
                        playerScreen.updateOverlayForSource()
                        // While an ad plays or keepOverlay is set, a pause only refreshes the
                        // overlay and leaves the spinner, buttons and screen-on state untouched.
                        if (!playerScreen.activePlayer.isPlayingAd && !playerScreen.keepOverlay) {
                            playerScreen.binding.loadingContainer.isGone = true
                            playerScreen.binding.playPause.setDrawableRes(2113994755)
                            playerScreen.binding.playPauseCenter.setDrawableRes(2113994756)
                            // False lets the fragment drop the keep-screen-on flag; Playing passes
                            // true.
                            playerScreen.listener.applySystemUi(false)
                        }
                    }

                    PlaybackState.Playing -> {
                        playerScreen.updateOverlayForSource()
                        playerScreen.binding.loadingContainer.isGone = true
                        playerScreen.binding.playPause.setDrawableRes(2113994753)
                        playerScreen.binding.playPauseCenter.setDrawableRes(2113994754)
                        playerScreen.listener.applySystemUi(true)
                    }

                    is PlaybackState.Failed -> {
                        playerScreen.binding.loadingContainer.isGone = true
                        playerScreen.binding.playPause.setDrawableRes(2113994755)
                        playerScreen.binding.playPauseCenter.setDrawableRes(2113994756)
                        // The error is forwarded as a navigation action; in PlayerFragment, Pause
                        // unlocks orientation and resets, and Restart reloads with autoplay.
                        playerScreen.listener.onNavigationAction(state.error)
                    }

                    is PlaybackState.Progress -> {
                        // Progress ticks are dropped while keepOverlay is set.
                        if (!playerScreen.keepOverlay) {
                            playerScreen.updateProgress(state.buffered, state.position, state.duration)
                        }
                    }

                    is PlaybackState.Loaded -> {
                        playerScreen.updateOverlayForSource()
                        with(playerScreen.binding) {
                            // keepOverlay makes one Loaded event skip the progress and control
                            // reset; that event clears the flag, so the next Loaded resets
                            // normally.
                            if (!playerScreen.keepOverlay) {
                                playerScreen.hasEnded = false
                                // A live stream gets no seekable range: the bar is disabled and
                                // shown full at 100, and the play/pause buttons and duration are
                                // hidden.
                                if (playerScreen.state.media.isLive) {
                                    seekBar.isEnabled = false
                                    seekBar.progress = 100
                                    playPause.visibility = View.GONE
                                    playPauseCenter.visibility = View.GONE
                                    duration.visibility = View.GONE
                                } else {
                                    // Buffered is given as 0 here, unlike Progress events, which
                                    // pass their own buffered value.
                                    playerScreen.updateProgress(0, state.position, state.duration)
                                    seekBar.isEnabled = true
                                    playPause.visibility = View.VISIBLE
                                    playPauseCenter.visibility = View.VISIBLE
                                    duration.visibility = View.VISIBLE
                                }
                                loadingContainer.isGone = true
                            } else {
                                playerScreen.keepOverlay = false
                                loadingContainer.isGone = true
                            }
                            // Runs in both branches and fires the overlay view's click listener as
                            // if it were tapped.
                            overPlayer.performClick()
                        }
                    }

                    is PlaybackState.Ready -> {
                        // Ready and Started both ask for an orientation change only once the
                        // active player reports ready; PlayerFragment answers by flipping the
                        // requested orientation.
                        if (playerScreen.activePlayer.isReady) {
                            playerScreen.listener.onOrientationChange()
                        }
                    }

                    is PlaybackState.Stopped -> {
                        playerScreen.updateOverlayForSource()
                        playerScreen.binding.loadingContainer.isGone = true
                    }

                    is PlaybackState.Started -> {
                        if (playerScreen.activePlayer.isReady) {
                            playerScreen.listener.onOrientationChange()
                        }
                    }

                    is PlaybackState.Expanded -> {
                        playerScreen.listener.applySystemUi(true)
                    }

                    is PlaybackState.Dismissed -> {
                        playerScreen.updateOverlayForSource()
                        playerScreen.binding.loadingContainer.isGone = true
                    }

                    is PlaybackState.Loading -> {
                        playerScreen.updateOverlayForSource()
                        playerScreen.binding.loadingContainer.isVisible = true
                    }

                    // Cancelled, Closed and Skipped all hide the overlay and overPlayer, then pass
                    // true to applySystemUi.
                    PlaybackState.Cancelled -> {
                        playerScreen.hideOverlay(true)
                        playerScreen.updateOverlayForSource()
                        playerScreen.binding.loadingContainer.isGone = true
                        playerScreen.binding.overPlayer.isGone = true
                        playerScreen.listener.applySystemUi(true)
                    }

                    PlaybackState.Closed,
                    PlaybackState.Skipped,
                    -> {
                        playerScreen.hideOverlay(true)
                        playerScreen.updateOverlayForSource()
                        playerScreen.binding.loadingContainer.isGone = true
                        playerScreen.binding.overPlayer.isGone = true
                        playerScreen.listener.applySystemUi(true)
                    }
                }
            }

            1 -> {
                // Kind 1 is a seek-bar value passed on unchanged as a percentage to the active
                // player.
                val progress = value as Int
                val playerScreen = target as PlayerScreen
                playerScreen.activePlayer.seekToPercent(progress)
            }

            else -> {
                val ready = value as Boolean
                val presenter = target as PlayerPresenter
                // The listener is reset before setReady, which receives both the new flag and the
                // presenter's own ready value.
                presenter.playerListener.reset()
                presenter.playerListener.setReady(ready, presenter.ready)
            }
        }
        // The result is always Unit, whatever the kind or state.
        return Unit
    }
}
