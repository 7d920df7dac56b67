/*
 * Stands in as a PlayerApi and page-finished listener when no ExoPlayer is attached, so callers
 * can keep calling transport methods without null checks. Every branch on playerType does the same
 * thing, so the type value changes no behaviour here. Controls are no-ops, position and duration
 * read 0, and all status queries return false. loadContent is the one method with an effect: it
 * passes the content and both callbacks on to Dimension.renderEmptyContent.
 */
package app.playback

import app.model.Movie
import app.player3.PlayerApi
import app.webview.PageFinishedListener
import android.view.ViewGroup
import app.jalrinia.Dimension

/**
 * Placeholder player used while no real player is attached; every call does nothing
 * and every query reports an idle player.
 */
class NullPlayer(
    val playerType: Int
) : PlayerApi, PageFinishedListener {

    override fun attachView(group: ViewGroup) {
        when (playerType) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    override fun onPageFinished() = Unit

    override fun togglePlayPause() {
        when (playerType) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    override fun seekToIndex(index: Int) {
        when (playerType) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    override fun loadContent(
        content: Movie,
        releaseCallback: () -> Unit,
        onPlayingState: (Boolean) -> Unit
    ) {
        when (playerType) {
            // Nothing is loaded into a player here; the content and both callbacks are passed on
            // unchanged.
            0 -> Dimension.renderEmptyContent(content, releaseCallback, onPlayingState)
            1 -> Dimension.renderEmptyContent(content, releaseCallback, onPlayingState)
            2 -> Dimension.renderEmptyContent(content, releaseCallback, onPlayingState)
            else -> Dimension.renderEmptyContent(content, releaseCallback, onPlayingState)
        }
    }

    override fun stop() {
        when (playerType) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    override fun getCurrentPosition(): Long {
        return when (playerType) {
            0 -> 0L
            1 -> 0L
            2 -> 0L
            else -> 0L
        }
    }

    override fun getDuration(): Long {
        return when (playerType) {
            0 -> 0L
            1 -> 0L
            2 -> 0L
            else -> 0L
        }
    }

    override fun isPlaying(): Boolean {
        return when (playerType) {
            0 -> false
            1 -> false
            2 -> false
            else -> false
        }
    }

    override fun isPlayingAd(): Boolean {
        return when (playerType) {
            0 -> false
            1 -> false
            2 -> false
            else -> false
        }
    }

    /**
     * Reporting not ready and not playing means callers that check these flags do not treat the
     * placeholder as an active player.
     */
    override fun isReady(): Boolean {
        return when (playerType) {
            0 -> false
            1 -> false
            2 -> false
            else -> false
        }
    }

    override fun pause() {
        when (playerType) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    override fun play() {
        when (playerType) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }

    override fun seekTo(position: Long) {
        when (playerType) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            else -> Unit
        }
    }
}
