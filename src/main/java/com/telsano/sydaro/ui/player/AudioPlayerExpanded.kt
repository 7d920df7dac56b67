/*
 * Drives the expanded audio player panel: it binds the player's control view, shows a loading
 * animation until playback is playing or ready, and fills title, pages, share link and seek
 * controls from the current Song. A single listener object receives player callbacks, and factory,
 * update and a flow collector on uiAppState all route through its onIsPlayingChange, which re-runs
 * populateView each time. factory must run first to register the listener and wire the click
 * handlers. clean unregisters the listener and drops the binding, after which every method and
 * callback returns early.
 */
package com.telsano.sydaro.ui.player

import android.content.Context
import android.content.Intent
import android.view.View
import com.telsano.sydaro.analytics.AnalyticsContentType
import com.telsano.sydaro.analytics.songContentTypeToAnalyticsContentType
import com.telsano.sydaro.audioplayer.AudioPlayerPageAdapter
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.databinding.DaltaRioExpandedBinding
import com.telsano.sydaro.domain.extension.showGenericMediaErrorToast
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.repository.UserRepository
import com.telsano.sydaro.ui.TelsanoSydaroBindingContainer
import com.telsano.sydaro.util.unaccent
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioPlayerExpanded(
    private val context: Context,
    expandedBinding: DaltaRioExpandedBinding?,
    private val legacyUserRepository: UserRepository.LegacyCompat,
    private val playbackControl: PlaybackControl<*>,
    private val scope: CoroutineScope,
    private val viewModel: MainViewModel,
) : TelsanoSydaroBindingContainer {
    /**
     * Nullable so that clean can release the views. Each access re-reads it, so callbacks or
     * coroutines finishing after clean become no-ops.
     */
    private var mBinding: DaltaRioExpandedBinding? = expandedBinding

    private val playerListener = object : PlaybackControl.PlayerListener {
        override fun onIsPlayingChange(isPlaying: Boolean, isReady: Boolean) {
            val safeBinding = mBinding ?: return

            // The loading animation shows only when the player is neither playing nor ready: false
            // or false gives false, xor true gives true, so VISIBLE; any true input gives GONE.
            val isPlayingOrReady = isPlaying or isReady

            safeBinding.loadingAnimation.visibility = (isPlayingOrReady xor true)
                .let { if (it) View.VISIBLE else View.GONE }

            // Runs on every state change, so the pager adapter, share link and control visibility
            // are rebuilt each time.
            populateView()
        }

        override fun onPlayerChanged(player: PlaybackControl.Player) {
            val castControlView = mBinding?.castControlView ?: return
            // Rebinds the control view whenever the active player is swapped, so its buttons drive
            // the new player.
            player.bindPlayer(castControlView)
        }

        override fun onPlayerError(error: Throwable) {
            mBinding?.root?.context.showGenericMediaErrorToast()
        }
    }

    /**
     * The listener is removed first so no callback can arrive while the views are being unbound
     * and released.
     */
    override fun clean() {
        playbackControl.removeListener(playerListener)
        mBinding?.castControlView?.player = null
        mBinding = null
    }

    override fun factory() {
        val safeBinding = mBinding ?: return

        // A negative timeout, in ExoPlayer-style control views, keeps the controls from
        // auto-hiding.
        safeBinding.castControlView.showTimeoutMs = -1

        safeBinding.loadingAnimation.visibility = View.VISIBLE

        safeBinding.loadingAnimation.bringToFront()

        // Registers the listener and starts playback; the loading animation stays until the first
        // callback reports playing or ready.
        prepareBindToPlayer()

        safeBinding.collapseExpandButton.setOnClickListener {
            viewModel.updateAudioPlayerCollapsedVisible()
        }

        safeBinding.podcastFavoriteButton.setOnClickListener {
            val currentContent = playbackControl.currentContent
            val currentSong = currentContent as? Song

            // Non-Song content is ignored. After the toggle, the stored state is read back rather
            // than inverted locally, and the button is updated on Main through the current
            // binding, which may be null by then.
            currentSong?.let { song ->
                scope.launch(Dispatchers.IO) {
                    val pid = song.pid
                    val legacyRepo = legacyUserRepository
                    legacyRepo.favoritesTogglePodcast(pid)
                    val newValue = legacyRepo.favoritesContainsPodcast(pid)
                    withContext(Dispatchers.Main) {
                        mBinding?.podcastFavoriteButton?.updateFavoriteButton(newValue)
                    }
                }
            }
        }

        safeBinding.podcastCloseButton.setOnClickListener {
            viewModel.updateAudioPlayerInvisible()

            // The panel is hidden first, then the player is detached.
            playbackControl.player.detachPlayer()
        }

        // Runs until the scope is cancelled. Each app-state emission re-applies the playing state
        // and refreshes the favorite button from the repository.
        scope.launch {
            viewModel.uiAppState.collect {
                playerListener.onIsPlayingChange(
                    playbackControl.player.isPlaying(),
                    playbackControl.player.isReady()
                )
                val currentSong = playbackControl.currentContent as? Song
                currentSong?.let {
                    withContext(Dispatchers.IO) {
                        val pid = it.pid
                        val newValue = legacyUserRepository.favoritesContainsPodcast(pid)
                        withContext(Dispatchers.Main) {
                            mBinding?.podcastFavoriteButton?.updateFavoriteButton(isFavorited = newValue)
                        }
                    }
                }
            }
        }
    }

    /**
     * Manual refresh with the player's current state; it also repopulates the view.
     */
    override fun update() {
        playerListener.onIsPlayingChange(
            playbackControl.player.isPlaying(),
            playbackControl.player.isReady()
        )
    }

    private fun populateView() {
        // Nothing is filled in unless the context is a MainActivity and the current content is a
        // Song; otherwise the previous contents stay.
        val safeContext = context as? MainActivity ?: return
        val safeBinding = mBinding ?: return
        val currentUnknownContent = playbackControl.currentContent
        val currentContent = currentUnknownContent as? Song ?: return

        configSeekPosition(currentContent)

        // Content whose pid starts with "MOV" hides favorite and share; any other content shows
        // them again.
        if (currentContent.pid.startsWith("MOV")) {
            safeBinding.podcastFavoriteButton.visibility = View.GONE
            safeBinding.podcastShareButton.visibility = View.GONE
        } else {
            safeBinding.podcastFavoriteButton.visibility = View.VISIBLE
            safeBinding.podcastShareButton.visibility = View.VISIBLE
        }

        val adapter = AudioPlayerPageAdapter(safeContext, currentContent)
        safeBinding.viewpager.adapter = adapter
        safeBinding.circleIndicator.setViewPager(safeBinding.viewpager)

        safeBinding.podcastTitle.text = currentContent.title
        safeBinding.podcastTagLine.text = currentContent.formattedDate

        val currentChannel = playbackControl.currentChannel
        // Share link: radio channels have no "/programa" segment
        val url = buildString {
            append("https://www.media-site.example")
            if (currentChannel?.title?.contains("Rádios") != true) {
                append("/programa")
            }
            append("/")
            append(currentChannel?.pid?.substringAfter("_")?.lowercase(Locale.getDefault()))
            append("/")
            append(currentContent.pid.substringAfter("_").unaccent())
        }

        safeBinding.podcastShareButton.setOnClickListener {
            // The share screen is looked up by class name only when the button is clicked. url and
            // currentContent are captured from this populateView call.
            val intent = Intent(safeContext, Class.forName("com.telsano.sydaro.share.ShareActivity"))
            intent.putExtra("SHARE_LINK", url)
            intent.putExtra("SHARE_CONTENT_TITLE", currentContent.title)
            intent.putExtra("SHARE_CONTENT_IMAGE", currentContent.image.getImageUrl(Image.Type.Background))
            safeContext.startActivity(intent)
        }

        // Only on-demand audio shows skip, seek, time bar and page swiping. INVISIBLE, unlike
        // GONE, keeps the hidden views' layout space.
        val isVod = currentContent.songContentTypeToAnalyticsContentType() == AnalyticsContentType.AUDIO_ON_DEMAND

        safeBinding.castControlView.setShowNextButton(isVod)
        safeBinding.castControlView.setShowFastForwardButton(isVod)
        safeBinding.castControlView.setShowMultiWindowTimeBar(isVod)
        safeBinding.castControlView.findViewById<View>(com.telsano.sydaro.R.id.exo_progress)?.visibility = if (isVod) View.VISIBLE else View.INVISIBLE
        safeBinding.castControlView.findViewById<View>(com.telsano.sydaro.R.id.exo_duration)?.visibility = if (isVod) View.VISIBLE else View.INVISIBLE
        safeBinding.castControlView.findViewById<View>(com.telsano.sydaro.R.id.exo_position)?.visibility = if (isVod) View.VISIBLE else View.INVISIBLE
        safeBinding.castControlView.setShowPreviousButton(isVod)
        safeBinding.castControlView.setShowRewindButton(isVod)
        safeBinding.viewpager.isEnabled = isVod
        safeBinding.circleIndicator.visibility = if (isVod) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Pairs with clean, which removes this same listener.
     */
    private fun prepareBindToPlayer() {
        val safeBinding = mBinding ?: return
        playbackControl.addListener(playerListener)
        playbackControl.player.bindPlayer(safeBinding.castControlView)
        playbackControl.player.play()
    }

    /**
     * Sets the pager and indicator for the given Song through the binding's own context rather
     * than the MainActivity.
     */
    private fun configSeekPosition(currentContent: Song) {
        val safeBinding = mBinding ?: return

        val adapter = AudioPlayerPageAdapter(safeBinding.root.context, currentContent)
        safeBinding.viewpager.adapter = adapter
        safeBinding.circleIndicator.setViewPager(safeBinding.viewpager)
    }
}
