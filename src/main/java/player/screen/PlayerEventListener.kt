/*
 * Turns playback callbacks from the controller into player states on the presenter, and reads and
 * writes its ready, retrying and adStarted flags. Content starts, pauses and stops go through
 * transitionState, ad play and pause changes go through PlayerStateUtils.applyState, and errors
 * become an ErrorState whose kind depends on whether a retry is already under way. The player is
 * reached by casting the presenter's playerHost to PlaybackController each time it is needed.
 */
package player.screen

import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.source.BehindLiveWindowException
import app.auth.ErrorLogger
import app.playback.PlaybackController
import app.player.AdFinished
import app.player.AdPaused
import app.player.AdPlaying
import app.player.AdStarted
import app.player.ErrorState
import app.player.Idle
import app.player.Paused
import app.player.PlaybackListener
import app.player.PlaybackPosition
import app.player.PlayerError2
import app.player.PlayerEvent
import app.player.Playing
import app.player.Stalled
import app.state.PlayerStateUtils

class PlayerEventListener(
    val presenter: PlayerPresenter,
) : PlaybackListener {
    override fun onPlaybackIdle() {
    }

    /**
     * Clears retrying and sets ready so that later pauses are reported. While an ad plays it only
     * marks adStarted. When content plays after an ad, it emits AdFinished first and then the
     * current position: 30 of 120 seconds gives PlaybackPosition(30, 120).
     */
    override fun onPlaybackStarted() {
        presenter.retrying = false
        presenter.ready = true
        if ((presenter.playerHost as PlaybackController).player.isPlayingAd) {
            presenter.adStarted = true
            presenter.transitionState(AdStarted, presenter.playerState)
        } else {
            if (presenter.adStarted) {
                presenter.transitionState(AdFinished, presenter.playerState)
            }
            presenter.adStarted = false
            presenter.transitionState(
                PlaybackPosition(presenter.positionSeconds, presenter.durationSeconds),
                presenter.playerState,
            )
        }
    }

    override fun onPlaybackPaused() {
        // Pauses are ignored until onPlaybackStarted has set ready, and again once resume, stop or
        // release clears it.
        if (presenter.ready) {
            presenter.transitionState(Paused, presenter.playerState)
        }
    }

    override fun onPlaybackResumed() {
        presenter.ready = false
        presenter.transitionState(Idle, presenter.playerState)
    }

    override fun onPlaybackStopped() {
        presenter.ready = false
        presenter.transitionState(Idle, presenter.playerState)
    }

    override fun onAdStateChanged(
        isPlaying: Boolean,
        isPaused: Boolean,
    ) {
        if (isPlaying) {
            presenter.retrying = false
        }
        // Playing and paused each split on whether the player is in an ad, and with neither flag
        // set no state is applied. adStarted is set here but cleared only in onPlaybackStarted.
        val state =
            when {
                isPlaying && (presenter.playerHost as PlaybackController).player.isPlayingAd -> {
                    presenter.adStarted = true
                    AdPlaying
                }
                isPlaying -> Playing
                isPaused && (presenter.playerHost as PlaybackController).player.isPlayingAd -> {
                    presenter.adStarted = true
                    AdPaused
                }
                isPaused -> Stalled
                else -> null
            }
        state?.let { PlayerStateUtils.applyState(presenter, it) }
    }

    override fun onPlayerError(error: PlaybackException) {
        o7.a_2.a.n("PlayerScreen")
        ErrorLogger.recordPlayerError()
        (presenter.playerHost as PlaybackController).setReady(true)
        // Stuck or reset HLS playlists, falling behind the live window and an HTTP 403 response
        // all count as retryable.
        val shouldRetry =
            error.cause is HlsPlaylistTracker.PlaylistStuckException ||
                error.cause is HlsPlaylistTracker.PlaylistResetException ||
                error.cause is BehindLiveWindowException ||
                (error.cause as? HttpDataSource.InvalidResponseCodeException)?.responseCode == 403
        // Only the first retryable error gives TRY_AGAIN. Until playback or an ad starts again and
        // clears retrying, every later error is GENERIC.
        val errorType =
            if (!presenter.retrying && shouldRetry) {
                presenter.retrying = true
                PlayerError2.TRY_AGAIN
            } else {
                PlayerError2.GENERIC
            }
        presenter.transitionState(ErrorState(errorType), presenter.playerState)
    }

    override fun onPlayerEvent(event: PlayerEvent) {
        (presenter.playerHost as PlaybackController).removeListener(this)
    }
}
