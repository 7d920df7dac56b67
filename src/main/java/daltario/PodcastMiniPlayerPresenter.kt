/*
 * Runs the collapsed player view with the same listener lifecycle as DaltaRioController. factory()
 * marks the title selected, registers the listener and attaches the player, but it never calls
 * play(). The whole root view gets one click handler. syncPlaybackState() feeds the current player
 * flags to the listener, and release() removes it and clears the binding, so a later factory()
 * does nothing.
 */
package daltario

import android.view.View

import app.binding2.DaltaRioCollapsedBinding
import app.channel.ChannelViewModel
import app.detail.PlayerUiListener

import details.DetailsContentViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import player.PlayerPresenter

import playback.AppTheme

import ui.ImageType

class PodcastMiniPlayerPresenter(
    private var binding: DaltaRioCollapsedBinding?,
    private val playbackControl: AppTheme,
    private val scope: CoroutineScope,
    private val viewModel: ChannelViewModel
) : PlayerPresenter {
    var currentTitle: String? = null
    /**
     * This same instance must be used by both addListener and removeListener.
     */
    private val playerListener = PlayerUiListener(this, 2)

    override fun release() {
        playbackControl.removeListener(playerListener)
        binding?.castControlView?.setPlayer(null)
        binding = null
    }

    /**
     * The flags come straight from the player, so calling this after factory() brings the listener
     * in line with playback that is already running.
     */
    override fun syncPlaybackState() {
        playerListener.updateState(
            playbackControl.player.isPlaying(),
            playbackControl.player.isReady()
        )
    }

    override fun factory() {
        val b = binding ?: return

        b.titleView.isSelected = true
        b.castControlView.showTimeoutMs = -1
        b.loadingAnimation.apply {
            visibility = View.VISIBLE
            bringToFront()
        }

        // Unlike the expanded controller, this only attaches the view and leaves the playback
        // state untouched.
        binding?.let { b ->
            playbackControl.addListener(playerListener)
            playbackControl.player.attachView(b.castControlView)
        }

        // A tap anywhere on the collapsed view goes through this single handler.
        b.root.setOnClickListener(ImageType(this, 8))

        scope.launch {
            viewModel.settingsState.collect(DetailsContentViewModel(this@PodcastMiniPlayerPresenter, 1))
        }
    }
}
