/*
 * Shows a radio channel's detail screen. It reads a channel pid and an optional content from its
 * arguments, asks the presenter to load that channel, and fills a grid with the channel's live
 * contents when populateView is called back. A grid tap, or an argument song that belongs to the
 * channel, becomes currentContent. setRadio draws currentContent and hands its pid to the main
 * activity's view model, which loads and prepares the song on the shared player. A player listener
 * is added in onCreateView and removed in onDestroy, and it keeps the play button in step.
 */
package com.telsano.sydaro.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.data.source.ContentRepository
import com.telsano.sydaro.databinding.FragmentDetailRadioBinding
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.extension.showGenericMediaErrorToast
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.domain.model.player.PlaybackControl
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.onViewModelScope
import com.telsano.sydaro.util.withMainActivity
import org.koin.android.ext.android.inject

class RadioDetailFragment : Fragment(), RadioContract.View {

    lateinit var binding: FragmentDetailRadioBinding
    override lateinit var presenter: RadioContract.Presenter

    private val analyticsManager: AnalyticsManager by inject()
    private val contentRepository: ContentRepository by inject()
    private val playbackControl: PlaybackControl<*> by inject()

    /**
     * Starts as a default Content and is replaced only by a preselected song or a grid tap. Both
     * setRadio and the play-button check read it.
     */
    private var currentContent: Content = Content()

    companion object {
        // The pid goes under "pid" and the optional content under "CONTENT". onCreateView and
        // populateView read them back by these same keys, so a renamed key must be renamed in its
        // reader too.
        fun newInstance(channel: Channel, content: Content?): RadioDetailFragment {
            return RadioDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("pid", channel.pid)
                    putParcelable("CONTENT", content)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDetailRadioBinding.inflate(inflater, container, false)
        // A new presenter is built on each onCreateView, with this fragment as its view.
        presenter = RadioPresenter(contentRepository, this)

        binding.contentDetailBackButton.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.contentDetailHeader.setOnClickListener {
            activity?.onBackPressed()
        }

        // When the arguments carry no pid, the "CHA_RADIOS" channel is loaded instead.
        val channelPid = arguments?.getString("pid")
            ?: "CHA_RADIOS"

        presenter.loadRadioChannel(channelPid)

        // This pairs with removeListener in onDestroy, not onDestroyView. The listener checks
        // isVisible and isResumed before it touches the binding.
        playbackControl.addListener(playerListener)

        return binding.root
    }

    override fun populateView(channel: Channel, liveChannelContent: List<Content>) {
        launchUiSilent {
            analyticsManager.audienceOnSeeRadioDetail(channel)

            binding.loadingAnimation.visibility = View.GONE

            // If this is null or not a Song, nothing is preselected, and setRadio waits for a grid
            // tap.
            val content = arguments?.getParcelable<Content>("CONTENT")

            addContentView(liveChannelContent, channel)

            binding.radioSeeMore.text = channel.title

            activity?.let {

                // Preselect the song passed in the arguments when it belongs to this channel
                val song = content as? Song

                // Example: if the argument song has pid "A" and the live list holds "A" and "B",
                // then "A" becomes currentContent and is loaded. If the list holds only "B", the
                // argument is ignored.
                if (song != null && liveChannelContent.any { it.pid == song.pid }) {
                    currentContent = song
                    setRadio(channel)
                }
            }

            // Toggles whatever the shared player holds, which may differ from currentContent.
            binding.radioListenButton.setOnClickListener {
                playbackControl.player.togglePlay()
            }

            binding.pastLivesLayout.visibility = View.VISIBLE
            binding.relatedContentsLinear.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        playbackControl.removeListener(playerListener)

        super.onDestroy()
    }

    /**
     * The caller has already combined isPlaying with the check that the player holds
     * currentContent.
     */
    private fun updatePlayButton(isPlaying: Boolean) {
        binding.radioListenButton.icon =
            if (isPlaying) ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_media_pause_light
            ) else ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_media_play_light
            )

        binding.radioPlayImage.setImageDrawable(
            if (isPlaying) ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_podcast_pause
            ) else ContextCompat.getDrawable(requireContext(), R.drawable.ic_podcast_play)
        )

        binding.radioListenButton.text = if (isPlaying) "Pausar" else "Ouvir"

        binding.playingAnimation.visibility = if (isPlaying) View.VISIBLE else View.GONE
    }

    private fun addContentView(contentList: List<Content>, channel: Channel) {
        // The column count comes from an integer resource, so it can vary with the configuration.
        binding.relatedContentsLinear.layoutManager =
            GridLayoutManager(
                context,
                resources.getInteger(R.integer.grid_columns_radio_seemore)
            )
        // Each tap replaces currentContent before setRadio redraws the screen and prepares the
        // song.
        binding.relatedContentsLinear.adapter = RadioSeeMoreGridRecyclerAdapter(contentList) {
            currentContent = it
            setRadio(channel)
        }
    }

    private fun setRadio(channel: Channel) {
        // The image URL is built from the radio image view's height at the moment of this call.
        GlideApp.with(requireContext())
            .load(currentContent.image.getImageUrl(binding.radioImage.height, Image.Type.Background))
            .error(R.drawable.ic_log_jovenp)
            .placeholder(R.drawable.ic_log_jovenp)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transforms(CenterInside(), RoundedCorners(5))
            .into(binding.radioImage)

        binding.radioTitle.text = currentContent.title

        // Tapping the artwork toggles the shared player, the same as the listen button.
        binding.radioImage.setOnClickListener {
            playbackControl.player.togglePlay()
        }

        binding.radioPlayContainer.visibility = View.VISIBLE
        binding.radioListenButton.visibility = View.VISIBLE
        binding.radioTitle.visibility = View.VISIBLE
        binding.radioImage.visibility = View.VISIBLE
        binding.liveRedDop.visibility = View.VISIBLE
        binding.liveLabel.visibility = View.VISIBLE
        binding.radioPlayImage.visibility = View.VISIBLE
        binding.gradientBackgroundBottom.visibility = View.VISIBLE

        withMainActivity {
            viewModel.onViewModelScope {
                // loadSong gets currentContent's pid. The loaded song arrives in the second
                // callback.
                loadSong(currentContent.pid, {

                }, {
                    // Preparing replaces what the shared player holds, so choosing a grid item
                    // switches audio even if something else was playing; the collapsed player
                    // shows only when the song was prepared.
                    if (playbackControl.prepareSong(channel, it))
                        updateAudioPlayerCollapsedVisible()
                })
            }
        }
    }

    private val playerListener = object : PlaybackControl.PlayerListener {
        override fun onIsPlayingChange(isPlaying: Boolean, isReady: Boolean) {
            // Changes that arrive while the fragment is hidden or not resumed are skipped, and the
            // button updates on a later change.
            if (this@RadioDetailFragment.isVisible && this@RadioDetailFragment.isResumed) {
                // Example: if another station is playing, isPlaying is true but the contents
                // differ, so the button shows play.
                updatePlayButton(isPlaying && currentContent == playbackControl.currentContent)
            }
        }

        override fun onPlayerError(error: Throwable) {
            // Every player error shows the same generic toast, whatever content was playing.
            context.showGenericMediaErrorToast()
        }
    }
}
