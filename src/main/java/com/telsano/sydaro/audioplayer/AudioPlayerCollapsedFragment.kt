/*
 * Shows the collapsed mini player. On view creation it registers itself as a listener on the audio
 * service's player and binds the cast control view. It then re-renders the title, artwork and
 * animations each time the main activity's app state flow emits. Track changes refresh the title
 * from the service's song list, and playing-state changes switch between the loading and playing
 * animations. onDestroy undoes the listener and binding from prepareBindToPlayer, so the two must
 * stay paired.
 */
package com.telsano.sydaro.audioplayer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.databinding.DaltaRioCollapsedBinding
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Song
import com.telsano.sydaro.podcast.PodcastContract
import com.telsano.sydaro.util.FlowObserve
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.withAudioService
import com.telsano.sydaro.util.withMainActivity

class AudioPlayerCollapsedFragment : Fragment(), PodcastContract.AudioPlayerView, Player.Listener {

  lateinit var binding: DaltaRioCollapsedBinding
  /**
   * Last song passed to populateView; null until the first call.
   */
  var content: Content? = null

  /*--- onCreateView ---*/
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = DaltaRioCollapsedBinding.inflate(inflater, container, false)
    binding.podcastTitle.isSelected = true
    // A negative timeout keeps the controls visible instead of hiding them after inactivity.
    binding.castControlView.setShowTimeoutMs(-1)
    // The loading animation shows until onIsPlayingChanged decides otherwise.
    binding.loadingAnimation.isVisible = true
    binding.loadingAnimation.bringToFront()
    // Must run after inflation, because bindPlayer reads binding.castControlView.
    prepareBindToPlayer()

    withMainActivity {
      this@AudioPlayerCollapsedFragment.binding.root.setOnClickListener { viewModel.updateAudioPlayerExpandedVisible() }

      FlowObserve(this@AudioPlayerCollapsedFragment, viewModel.uiAppState) {
        withAudioService { _ ->
          // A cada mudança de estado do app, atualiza a tela
          song?.let { this@AudioPlayerCollapsedFragment.populateView(it, false) }
          // Syncs the animations with the player's current state on every app state emission.
          this@AudioPlayerCollapsedFragment.onIsPlayingChanged(player.isPlaying)
        }
      }
    }
    return binding.root
  }

  override fun onResume() {
    super.onResume()
    withAudioService { _ ->
      // Sincroniza o estado de reprodução ao retomar
      this@AudioPlayerCollapsedFragment.onIsPlayingChanged(player.isPlaying)
    }
  }

  companion object {
    private const val EPISODE_TYPE = "episode"

    fun newInstance() = AudioPlayerCollapsedFragment()
  }

  /*--- audio player ---*/
  //inicializa a versão mini do leitor
  private fun prepareBindToPlayer() {
    withAudioService { _ ->
      //adiciona os listeners
      player.addListener(this@AudioPlayerCollapsedFragment)

      bindPlayer(
        this@AudioPlayerCollapsedFragment,
        this@AudioPlayerCollapsedFragment.binding.castControlView
      )
    }
  }

  // Alterna entre as animações de carregamento e de reprodução
  override fun onIsPlayingChanged(isPlaying: Boolean) {
    super.onIsPlayingChanged(isPlaying)

    withAudioService { _ ->
      val hasPlay = isPlaying || currentState == Player.STATE_READY
      this@AudioPlayerCollapsedFragment.binding.loadingAnimation.isVisible = !hasPlay
      this@AudioPlayerCollapsedFragment.binding.playingAnimation.isVisible = hasPlay
    }
  }

  override fun onTracksChanged(tracks: Tracks) {
    withAudioService { _ ->
      if (songList.size > 0 && currentIndex >= 0 && currentIndex < songList.size) {
        launchUiSilent {
          //atualiza o conteudo de acordo com o player
          this@AudioPlayerCollapsedFragment.binding.podcastTitle.text = songList[currentIndex].title
        }
      }
    }
  }

  /*--- presenter ---*/
  // apresenta os metadados no player
  override fun populateView(song: Song, isFavorite: Boolean) {
    content = song
    launchUiSilent {
      binding.podcastTitle.text = song.title
      context?.let {
        GlideApp.with(it)
          .load(song.image.getImageUrl(binding.collapseExpandButton.height, Image.Type.Background))
          .error(R.drawable.ic_log_jovenp)
          .diskCacheStrategy(DiskCacheStrategy.ALL)
          .centerCrop().into(binding.collapseExpandButton)
      }
    }
  }

  /**
   * Errors are ignored, and the view keeps its current contents.
   */
  override fun showError(exception: Throwable) = Unit

  override fun onDestroy() {
    super.onDestroy()
    // Removes the listener and binding added in prepareBindToPlayer, so the player no longer calls
    // back into the destroyed fragment.
    withAudioService { _ ->
      //remove os listeners
      player.removeListener(this@AudioPlayerCollapsedFragment)
      unbindPlayer(
        this@AudioPlayerCollapsedFragment,
        this@AudioPlayerCollapsedFragment.binding.castControlView // the PlayerControlView instance
      )
    }
  }
}
