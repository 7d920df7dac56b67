/*
 * Shows the full-screen audio player and keeps it in step with the audio service's player.
 * Creating the view registers this fragment as a player listener, binds the cast control view and
 * starts playback; onDestroy removes that listener and binding. The presenter calls populateView
 * to fill title, date, pager, favorite and share for a song, and hides seek, skip and pager
 * controls unless the song maps to on-demand audio. Each app state emission refreshes the current
 * song's views and re-checks the playing flag, which drives a loading animation.
 */
package com.telsano.sydaro.audioplayer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.Player
import com.telsano.sydaro.analytics.AnalyticsContentType
import com.telsano.sydaro.analytics.songContentTypeToAnalyticsContentType
import com.telsano.sydaro.databinding.DaltaRioExpandedBinding
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.podcast.PodcastContract
import com.telsano.sydaro.util.FlowObserve
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.unaccent
import com.telsano.sydaro.util.withAudioService
import com.telsano.sydaro.util.withMainActivity
import java.util.Locale

class AudioPlayerExpandedFragment : Fragment(), PodcastContract.AudioPlayerView, Player.Listener {
    companion object {
        fun newInstance() = AudioPlayerExpandedFragment()
    }
    
    /**
     * Set in onCreateView; every other member reads it, so none may run before the view is
     * created.
     */
    lateinit var binding: DaltaRioExpandedBinding
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DaltaRioExpandedBinding.inflate(inflater, container, false)
        
        // In ExoPlayer's control view a non-positive timeout keeps the controls from hiding on
        // their own.
        binding.castControlView.showTimeoutMs = -1
        
        // Shown from the start and raised above the other views; onIsPlayingChanged hides it once
        // the player plays or is ready.
        binding.loadingAnimation.isVisible = true
        binding.loadingAnimation.bringToFront()
        
        // Binding happens while the view is built, so the player is bound and started before the
        // root view is returned.
        prepareBindToPlayer()
        
        withMainActivity {
            // Collapse button
            binding.collapseExpandButton.setOnClickListener {
                viewModel.updateAudioPlayerCollapsedVisible()
            }
            
            binding.podcastFavoriteButton.setOnClickListener {
                launchUiSilent {
                    withAudioService()?.playerFavorite("podcast")
                }
            }
            
            // The back press runs before detachPlayer, inside the audio service block that
            // supplies detachPlayer.
            binding.podcastCloseButton.setOnClickListener {
                withAudioService {
                    onBackPressedDispatcher.onBackPressed()
                    detachPlayer()
                }
            }
            
            // On each app state emission, the service's current song, if any, refreshes the title,
            // date and pager and goes to presenterPlayer; the loading animation is then re-checked
            // even when there is no song.
            FlowObserve(this@AudioPlayerExpandedFragment, viewModel.uiAppState) { appState ->
                withAudioService {
                    song?.let { current ->
                        configSeekPosition(current)
                        presenterPlayer.updateView(current)
                    }
                    onIsPlayingChanged(player.isPlaying)
                }
            }
        }
        
        return binding.root
    }
    
    override fun onResume() {
        super.onResume()
        withAudioService {
            onIsPlayingChanged(player.isPlaying)
        }
    }
    
    private fun prepareBindToPlayer() {
        withAudioService {
            player.addListener(this@AudioPlayerExpandedFragment)
            bindPlayer(this@AudioPlayerExpandedFragment, binding.castControlView)
            play()
        }
    }
    
    /**
     * Also called directly from onResume and the state observer, so the animation matches the
     * player after returning to the screen as well as on player callbacks.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        withAudioService {
            // Loading animation only while neither playing nor ready
            binding.loadingAnimation.isVisible = !(isPlaying || currentState == Player.STATE_READY)
        }
    }
    
    override fun populateView(song: Song, isFavorite: Boolean) {
        launchUiSilent {
            withMainActivity {
                
                // Hide podcast action buttons for MOV* items
                if (song.pid.startsWith("MOV")) {
                    binding.podcastFavoriteButton.isVisible = false
                    binding.podcastShareButton.isVisible = false
                } else {
                    binding.podcastFavoriteButton.isVisible = true
                    binding.podcastShareButton.isVisible = true
                }
                
                // Set up ViewPager with AudioPlayerPageAdapter
                binding.viewpager.adapter = AudioPlayerPageAdapter(this, song)
                binding.circleIndicator.setViewPager(binding.viewpager)
                
                // Content info (title, tagline)
                binding.podcastTitle.text = song.title
                binding.podcastFavoriteButton.updateFavoriteButton(isFavorite)
                binding.podcastTagLine.text = song.formattedDate
                
                val channel = withAudioService()?.channel
                // Inserts "/programa" unless the channel title contains "Rádios". For example,
                // channel pid "CH_News" with a title lacking that word and song pid "EP_Show" give
                // the path /programa/news/ followed by the unaccented "Show".
                val shareLink = "https://www.media-site.example${if(channel?.title?.contains("Rádios") != true) "/programa" else ""}/${channel?.pid?.substringAfter("_")?.lowercase(Locale.getDefault())}/${song.pid.substringAfter("_").unaccent()}"
                
                // Share button
                binding.podcastShareButton.setOnClickListener {
                    
                    // The activity class is loaded by name at run time, and shareLink is captured
                    // from this populateView call.
                    val sydaroIntent = Intent(this@AudioPlayerExpandedFragment.activity, Class.forName("com.telsano.sydaro.share.ShareActivity"))
                    sydaroIntent.putExtra("SHARE_LINK", shareLink)
                    sydaroIntent.putExtra("SHARE_CONTENT_TITLE", song.title)
                    sydaroIntent.putExtra("SHARE_CONTENT_IMAGE", song.image.getImageUrl(Image.Type.Background))
                    
                    startActivity(sydaroIntent)
                }
                
                // Seek and skip controls only for on-demand audio
                val isOnDemand =
                    song.songContentTypeToAnalyticsContentType() == AnalyticsContentType.AUDIO_ON_DEMAND
                
                binding.castControlView.setShowNextButton(isOnDemand)
                
                binding.castControlView.setShowFastForwardButton(isOnDemand)
                
                binding.castControlView.setShowMultiWindowTimeBar(isOnDemand)
                
                // INVISIBLE rather than GONE keeps the space these views take, so the control
                // layout does not shift between live and on-demand songs.
                binding.castControlView.findViewById<View?>(com.telsano.sydaro.R.id.exo_progress)?.visibility =
                    if (isOnDemand) View.VISIBLE else View.INVISIBLE
                
                binding.castControlView.findViewById<View?>(com.telsano.sydaro.R.id.exo_duration)?.visibility =
                    if (isOnDemand) View.VISIBLE else View.INVISIBLE
                
                binding.castControlView.findViewById<View?>(com.telsano.sydaro.R.id.exo_position)?.visibility =
                    if (isOnDemand) View.VISIBLE else View.INVISIBLE
                
                binding.castControlView.setShowPreviousButton(isOnDemand)

                binding.castControlView.setShowRewindButton(isOnDemand)
                
                binding.viewpager.isEnabled = isOnDemand
                
                binding.circleIndicator.isInvisible = !isOnDemand
            }
        }
    }
    
    override fun changeFavIcon(isFavorite: Boolean) {
        binding.podcastFavoriteButton.updateFavoriteButton(isFavorite)
    }
    
    override fun showError(exception: Throwable) {
        //Show error
        launchUiSilent {
            Toast.makeText(context, "Error", Toast.LENGTH_LONG).show()
        }
    }
    
    /**
     * Undoes prepareBindToPlayer so the service's player stops calling back into this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        withAudioService {
            player.removeListener(this@AudioPlayerExpandedFragment)
            unbindPlayer(this@AudioPlayerExpandedFragment, binding.castControlView)
        }
    }
    
    internal fun configSeekPosition(song: Song) {
        binding.podcastTitle.text = song.title
        // An empty date becomes null, which clears the tagline text.
        binding.podcastTagLine.text = song.formattedDate.ifEmpty { null }
        withAudioService {
            // The adapter uses the service's own song, not the argument; when the service has no
            // song the adapter becomes null and the indicator is reattached to an empty pager.
            binding.viewpager.adapter = this.song?.let { current ->
                AudioPlayerPageAdapter(
                    this,
                    current
                )
            }
            binding.circleIndicator.setViewPager(binding.viewpager)
        }
    }
}
