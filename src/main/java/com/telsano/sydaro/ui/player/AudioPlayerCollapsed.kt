/*
 * Drives the collapsed audio-player bar from a PlaybackControl: it toggles the loading and playing
 * animations from the player's playing and ready flags, and shows the current Content's title and
 * image. factory must run first. It sets up the views, registers playerListener and binds the
 * player through prepareBindToPlayer, then re-renders on each uiAppState emission in the given
 * scope. update and those emissions both go through onIsPlayingChange, which ends in populateView.
 * clean unregisters the listener, unbinds the cast view and nulls the binding, so any later
 * callback finds mBinding null and skips its view work.
 */
package com.telsano.sydaro.ui.player

import androidx.core.view.isVisible
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.databinding.DaltaRioCollapsedBinding
import com.telsano.sydaro.domain.extension.showGenericMediaErrorToast
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.ui.TelsanoSydaroBindingContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AudioPlayerCollapsed(
    collapsedBinding: DaltaRioCollapsedBinding?,
    private val playbackControl: PlaybackControl<*>,
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel,
) : TelsanoSydaroBindingContainer {

    private var mBinding: DaltaRioCollapsedBinding? = collapsedBinding
    /**
     * Pid of the content shown by the last populateView call, so the image is loaded again only
     * when the content changes; starting at null makes the first content load its image.
     */
    private var lastContentPid: String? = null

    private val playerListener = object : PlaybackControl.PlayerListener {
        override fun onIsPlayingChange(isPlaying: Boolean, isReady: Boolean) {
            mBinding?.apply {
                // The loading animation is shown only while the player is neither playing nor ready
                val readyOrReadyPlaying = isPlaying || isReady
                loadingAnimation.isVisible = readyOrReadyPlaying.not()
                playingAnimation.isVisible = readyOrReadyPlaying
                // Title and image are refreshed on every playing or ready change, not just when
                // the content changes.
                populateView()
            }
        }

        override fun onPlayerChanged(player: PlaybackControl.Player) {
            mBinding?.apply {
                // Runs when the underlying player is swapped, so the cast control view is rebound
                // to the new player.
                player.bindPlayer(castControlView)
            }
        }

        override fun onPlayerError(error: Throwable) {
            mBinding?.root?.context.showGenericMediaErrorToast()
        }
    }

    override fun clean() {
        playbackControl.removeListener(playerListener)
        // The view is detached from the player before the binding reference is dropped.
        mBinding?.castControlView?.setPlayer(null)
        mBinding = null
    }

    override fun factory() {
        mBinding?.apply {
            this.podcastTitle.isSelected = true
            castControlView.setShowTimeoutMs(-1)
            loadingAnimation.isVisible = true
            // Raises the loading animation above its siblings so that it is not hidden while
            // loading.
            loadingAnimation.bringToFront()

            this@AudioPlayerCollapsed.prepareBindToPlayer()
            root.setOnClickListener {
                viewModel.updateAudioPlayerExpandedVisible()
            }
            // This collection runs until the scope is cancelled, and each emission re-reads the
            // player state whatever changed in uiAppState.
            scope.launch {
                viewModel.uiAppState.collect {
                    playerListener.onIsPlayingChange(playbackControl.player.isPlaying(), playbackControl.player.isReady())
                }
            }
        }
    }

    override fun update() {
        playerListener.onIsPlayingChange(playbackControl.player.isPlaying(), playbackControl.player.isReady())
    }

    private fun prepareBindToPlayer() {
        mBinding?.apply {
            playbackControl.addListener(playerListener)
            playbackControl.player.bindPlayer(castControlView)
        }
    }

    private fun populateView() {
        mBinding?.apply {
            // Returns without touching any view when the current content is null or is not a
            // Content.
            val content = (playbackControl.currentContent as? Content) ?: return
            podcastTitle.text = content.title

            if (lastContentPid != content.pid) {
                GlideApp
                    .with(root.context)
                    .load(content.image.getImageUrl(collapseExpandButton.height, Image.Type.Background))
                    .error(R.drawable.ic_log_jovenp)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(collapseExpandButton)
            }
            // Recorded even when the pid is unchanged, so the next call compares against the
            // latest content.
            lastContentPid = content.pid
        }
    }
}
