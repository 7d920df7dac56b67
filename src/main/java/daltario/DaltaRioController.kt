/*
 * Runs the expanded player view. factory() prepares the bound views, registers a playback
 * listener, attaches the player to castControlView and starts playback. It then wires three
 * buttons and starts collecting viewModel.settingsState in scope. syncPlaybackState() pushes the
 * player's playing and ready flags into that same listener, and release() unregisters it and drops
 * the binding.
 */
package daltario

import android.content.Context
import android.view.View

import app.binding2.DaltaRioExpandedBinding
import app.channel.ChannelViewModel
import app.detail.PlayerUiListener
import app.session.Api

import details.DetailsContentViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import player.PlayerPresenter

import playback.AppTheme

class DaltaRioController(
    private val context: Context,
    private var binding: DaltaRioExpandedBinding?,
    val legacyUserRepository: Api,
    private val playbackControl: AppTheme,
    private val scope: CoroutineScope,
    private val viewModel: ChannelViewModel
) : PlayerPresenter {
    /**
     * One listener instance is kept here so that release() can remove exactly the one that
     * factory() added.
     */
    private val playerListener = PlayerUiListener(this, 3)

    /**
     * Clearing the binding makes any later factory() call return at once.
     */
    override fun release() {
        playbackControl.removeListener(playerListener)
        binding?.castControlView?.setPlayer(null)
        binding = null
    }

    override fun syncPlaybackState() {
        playerListener.updateState(
            playbackControl.player.isPlaying(),
            playbackControl.player.isReady()
        )
    }

    override fun factory() {
        val b = binding ?: return

        b.castControlView.showTimeoutMs = -1
        b.loadingAnimation.apply {
            visibility = View.VISIBLE
            bringToFront()
        }

        // The listener is added before play(), so it is already registered for the state changes
        // that play() starts.
        binding?.let { b ->
            playbackControl.addListener(playerListener)
            playbackControl.player.attachView(b.castControlView)
            playbackControl.player.play()
        }

        // All three buttons get the same callback type, differing only in the integer passed.
        b.playButton.setOnClickListener(BeaconLifecycleCallbacks(this, 0))
        b.nextButton.setOnClickListener(BeaconLifecycleCallbacks(this, 1))
        b.stopButton.setOnClickListener(BeaconLifecycleCallbacks(this, 2))

        // The collection runs in scope until that scope is cancelled.
        scope.launch {
            viewModel.settingsState.collect(DetailsContentViewModel(this@DaltaRioController, 2))
        }
    }
}
