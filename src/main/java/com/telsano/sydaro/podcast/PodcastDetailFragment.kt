/*
 * Shows one podcast channel, with its header image, description, favorite and share buttons and a
 * vertical list of episode rows, and plays a tapped episode through the shared playback control.
 * The channel comes from the fragment arguments. loadChannel fetches the full channel through the
 * main activity's view model, and setChannelDataToView then fills the binding and builds the rows.
 * A player listener is registered in onCreateView and removed in onDestroyView. It works with
 * playSong and addSongView through lastItemPlaying to keep the row of the current content marked
 * as playing.
 */
package com.telsano.sydaro.podcast

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.view.forEach
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.databinding.FragmentPodcastDetailBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.extension.showGenericMediaErrorToast
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.onViewModelScope
import com.telsano.sydaro.util.withMainActivity
import org.koin.android.ext.android.inject

class PodcastDetailFragment : Fragment(), PodcastContract.AudioPlayerView {

    private val analyticsManager: AnalyticsManager by inject()
    private val mainNavigation: MainNavigation by inject()
    private lateinit var binding: FragmentPodcastDetailBinding
    private val playbackControl: PlaybackControl<*> by inject()
    /**
     * Row now marked as playing; every code path switches this row off before replacing it, so the
     * old highlight is cleared.
     */
    private var lastItemPlaying: PodcastChannelItemLayout? = null

    /**
     * Backed only by the loading container's visibility; because binding is lateinit, any access
     * before onCreateView throws.
     */
    var isLoading: Boolean
        get() = binding.loadingContainer.isVisible
        set(value) {
            binding.loadingContainer.isVisible = value
        }

    private val playerListener = object : PlaybackControl.PlayerListener {
        override fun onPlaybackStateReady() {
            // Children that are not episode rows are skipped. For example, if the third row's pid
            // equals the current content pid, rows one and two are switched off and row three
            // becomes lastItemPlaying and is switched on.
            binding.relatedSongsLinear.forEach { view ->
                if (view is PodcastChannelItemLayout) {
                    if (view.song.pid == playbackControl.currentContent?.pid) {
                        lastItemPlaying?.togglePlaying(false)
                        lastItemPlaying = view
                        view.togglePlaying(true)
                    } else {
                        view.togglePlaying(false)
                    }
                }
            }
        }

        override fun onPlayerError(error: Throwable) {
            context.showGenericMediaErrorToast()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPodcastDetailBinding.inflate(inflater)

        // Loading starts only when a channel argument is present; without one the view stays
        // empty.
        arguments?.getParcelable<Channel>("CHANNEL")?.let { loadChannel(it) }
        // Both the back button and the header run the same back action supplied by
        // withMainActivity's receiver.
        withMainActivity {
            binding.podcastDetailBackButton.setOnClickListener {
                onBackPressed()
            }
            binding.podcastDetailHeader.setOnClickListener {
                onBackPressed()
            }
        }

        // Paired with the removal in onDestroyView, so the listener never touches the binding of a
        // destroyed view.
        playbackControl.addListener(playerListener)
        return binding.root
    }

    override fun onDestroyView() {
        playbackControl.removeListener(playerListener)
        super.onDestroyView()
    }

    private fun loadChannel(channel: Channel) {
        // The first lambda only hides the loading indicator; the second also fills the view with
        // the returned channel before hiding it.
        isLoading = true
        withMainActivity {
            viewModel.onViewModelScope {
                loadPodcast(channel, {
                    isLoading = false
                }, {
                    setChannelDataToView(it)
                    isLoading = false
                })
            }
        }
        // A new presenter is created on each load, with this fragment as its view; changeFavIcon
        // is the view method that updates the favorite button.
        podcastChannelPresenter = PodcastChannelPresenter(this)
        podcastChannelPresenter?.isFavorite(channel.pid, "program")
    }

    private var podcastChannelPresenter: PodcastChannelPresenter? = null

    private fun setChannelDataToView(channel: Channel) {
        analyticsManager.audienceOnSeePodcastDetail(channel)
        binding.channel = channel
        // The description is made visible only when it is non-null and non-empty; otherwise it
        // keeps the layout's visibility.
        channel.description?.takeIf { it.isNotEmpty() }?.let {
            binding.programDetailDescription.visibility = View.VISIBLE
            binding.programDetailDescription.text = it
        }
        // The click captures this channel; if the presenter is null the safe call does nothing.
        binding.podcastFavoriteChannelButton.setOnClickListener {
            launchUiSilent { podcastChannelPresenter?.favoriteChannelPodcast(channel, "program") }
        }

        // Falls back to the first song's image when the channel has no background
        val url = channel.image.getImageUrl(
            binding.podcastDetailBackground.height,
            Image.Type.Background
        ) ?: channel.songs.firstOrNull()?.image?.getImageUrl(
            binding.podcastDetailBackground.height,
            Image.Type.Background
        )

        // When both lookups return null, Glide has no model and shows the error drawable set here.
        GlideApp.with(binding.root.context)
            .load(url)
            .error(R.drawable.ic_log_jovenp)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerInside()
            .into(binding.podcastDetailBackground)


        binding.icRestrictedContent.isVisible = channel.isRestrictedContent

        // The path segment depends on the title text, followed by the lowercased part of the pid
        // after its first underscore. For example, pid "prog_ABC" ends in "/abc"; a pid with no
        // underscore is used whole.
        val deeplinkShare = buildString {
            append("https://www.media-site.example")
            val channelType = if (channel.title.contains("Colunista")) "/colunista" else "/programa"
            append(channelType)
            append("/")
            append(channel.pid.substringAfter("_").lowercase())
        }

        binding.podcastDetailShareButton.setOnClickListener {
            // The share screen is in the share module, reached by class name as everywhere else.
            val intent = Intent(activity, Class.forName("com.telsano.sydaro.share.ShareActivity")).apply {
                putExtra("SHARE_LINK", deeplinkShare)
                putExtra("SHARE_CONTENT_TITLE", channel.title)
                // This lookup passes no height, unlike the background load above.
                putExtra("SHARE_CONTENT_IMAGE", channel.image.getImageUrl(Image.Type.Background))
            }
            startActivity(intent)
        }

        populateSongChildrenTabs(channel)
    }

    override fun changeFavIcon(isFavorite: Boolean) {
        if (isFavorite) {
            binding.podcastFavoriteChannelButton.updateFavoriteButton(true)
        } else {
            binding.podcastFavoriteChannelButton.updateFavoriteButton(false)
        }
    }

    override fun showError(exception: Throwable) { }


    private fun addSongView(channel: Channel, songs: List<Song>) {
        // Pid of the optional CONTENT argument, which is auto-played once.
        var autoPlayPid = arguments?.getParcelable<Song>("CONTENT")?.pid ?: ""
        val linearLayout = binding.relatedSongsLinear
        for ((index, song) in songs.withIndex()) {
            val commentary =
                PodcastChannelItemLayout(channel, song, binding.root.context, index == songs.lastIndex) { layout ->
                    playSong(index, layout, songs, channel)
                }
            // A row matching what the player already holds is only highlighted, not restarted.
            if (playbackControl.currentContent?.pid == song.pid) {
                lastItemPlaying?.togglePlaying(false)
                lastItemPlaying = commentary
                commentary.togglePlaying(true)
            } else if (autoPlayPid == song.pid) {
                // The argument is removed before playing, so a later rebuild of the list does not
                // start the same episode again.
                arguments?.remove("CONTENT")
                playSong(index, commentary, songs, channel)
            }

            linearLayout.addView(commentary)
        }
    }

    private fun playSong(
        index: Int,
        layout: PodcastChannelItemLayout,
        songs: List<Song>,
        channel: Channel
    ) {
        // Only an explicit false blocks playback; an index outside the list yields null and passes
        // this check.
        if (songs.getOrNull(index)?.userHasRights == false) {
            mainNavigation.showRestrictedContentDialog()
            return
        }

        if (songs.isEmpty()) return
        // If the same channel is already loaded, it seeks to the index without preparing the queue
        // again. Otherwise the whole list is prepared from index, the audio player is shown on
        // success, and a toast is shown on failure.
        if (playbackControl.currentChannel?.pid == channel.pid) {
            playbackControl.player.seekToContent(index)
            lastItemPlaying?.togglePlaying(false)
            lastItemPlaying = layout
            lastItemPlaying?.togglePlaying(true)
        } else if (playbackControl.prepareSongs(channel, index, songs)) {
            withMainActivity {
                viewModel.updateAudioPlayerVisible()
            }
            lastItemPlaying?.togglePlaying(false)
            lastItemPlaying = layout
            lastItemPlaying?.togglePlaying(true)
        } else {
            Toast.makeText(
                binding.root.context,
                R.string.generic_error_media,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun populateSongChildrenTabs(channel: Channel) {
        // Old rows are cleared first, so loading again does not duplicate them.
        binding.relatedSongsLinear.removeAllViews()
        // A songs list that is not a MutableList becomes null here, and no rows are added.
        val songs = channel.songs as? MutableList

        if (!songs.isNullOrEmpty()) {
            addSongView(channel, songs)
        }
    }

    companion object {
        /**
         * The channel and song are stored under the keys that onCreateView and addSongView read.
         */
        fun newInstance(channel: Channel, song: Song): PodcastDetailFragment {
            return PodcastDetailFragment().apply {
                arguments = bundleOf(
                    "CHANNEL" to channel,
                    "CONTENT" to song
                )
            }
        }
    }
}
