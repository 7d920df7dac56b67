/*
 * Shows the expanded cast player: its buttons call the main activity's cast controller, and each
 * emission of the view model's app state refreshes the current movie, the play icon and the
 * progress views. Times are handled as whole seconds and shown as hh:mm:ss, while the seek bar
 * works in percent (0–100) of the last known duration. Dragging the seek bar pauses state-driven
 * progress updates until release, when the chosen percent is turned back into a position and
 * passed to seekTo.
 */
package com.telsano.sydaro.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.databinding.CastPlayerExpandedBinding
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.util.FlowObserve
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.withMainActivity
import kotlin.text.padStart

class CastExpandedPlayerFragment : Fragment() {

    companion object {
        fun newInstance() = CastExpandedPlayerFragment()
    }

    // Vínculo com a view criada do fragmento
    private lateinit var binding: CastPlayerExpandedBinding

    /**
     * Last duration accepted by updateProgress, used to turn seek bar percent into a position;
     * starting at 1 makes any progress below 100 map to position 0 before the first update.
     */
    private var mMediaDuration = 1L
    /**
     * False while the user drags the seek bar, so incoming state does not move the thumb or
     * overwrite the position text.
     */
    private var updateProgressEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Infla o layout, faz o bind da view e inicia todos os componentes
        binding = CastPlayerExpandedBinding.inflate(inflater, container, false)

        withMainActivity {
            binding.collapseExpandButton.setOnClickListener {
                // Collapsing shows the collapsed player and hides this one in a single view model
                // update.
                viewModel.updateCastPlayerVisible(isCastPlayerCollapsedVisible = true, isCastPlayerExpandedVisible = false)
            }

            binding.castPlay.setOnClickListener { castController.playOrPause() }
            binding.castFfwd.setOnClickListener { castController.fastForward() }
            binding.castRew.setOnClickListener { castController.rewind() }

            // Every emission re-applies the current movie, so title, background image and control
            // visibility are set again on each state change, not only when the movie changes.
            FlowObserve(this@CastExpandedPlayerFragment, viewModel.uiAppState) { uiAppState ->
                viewModel.currentCastMovie?.let { updateView(it) }
                updatePlayState(uiAppState.castContentState.isPlaying)
                updateProgress(uiAppState.castContentState.currentTime, uiAppState.castContentState.duration)
            }
        }

        // Ao interagir com o SeekBar atualiza o conteúdo sendo reproduzido
        binding.exoProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Multiplication happens first, so the position is the share of the duration in
                // whole seconds. With a duration of 3725, progress 50 gives 1862,
                // shown as 00:31:02.
                val position = progress * mMediaDuration / 100
                // Hours are not wrapped, so content over 99 hours shows three digits.
                val h = (position / 3600).toString().padStart(2, '0')
                val m = (position / 60 % 60).toString().padStart(2, '0')
                val s = (position % 60).toString().padStart(2, '0')
                binding.exoPosition.text = "$h:$m:$s"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                updateProgressEnabled = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                updateProgressEnabled = true
                // Same conversion as the position text: progress 50 with a duration of 3725 seeks
                // to 1862.
                seekBar?.progress?.let {
                    (activity as MainActivity).castController.seekTo( it * mMediaDuration / 100)
                }
            }
        })

        return binding.root
    }

    fun updatePlayState(isPlaying: Boolean) {
        binding.castPlay.setImageResource(if (isPlaying) R.drawable.ic_podcast_pause else R.drawable.ic_podcast_play)
    }

    // Atualiza a SeekBar de progresso e os textos com a posição atual e a duração total da mídia
    fun updateProgress(mediaProgress: Long, mediaDuration: Long) {
        // While disabled the whole update is skipped, including the stored duration.
        if (updateProgressEnabled) {
            val progressH = (mediaProgress / 3600).toString().padStart(2, '0')
            val progressM = (mediaProgress / 60 % 60).toString().padStart(2, '0')
            val progressS = (mediaProgress % 60).toString().padStart(2, '0')
            val durationH = (mediaDuration / 3600).toString().padStart(2, '0')
            val durationM = (mediaDuration / 60 % 60).toString().padStart(2, '0')
            val durationS = (mediaDuration % 60).toString().padStart(2, '0')

            // Kept for the seek bar listener, which has no other access to the duration.
            mMediaDuration = mediaDuration
            binding.exoPosition.text = "$progressH:$progressM:$progressS"
            binding.exoDuration.text = "$durationH:$durationM:$durationS"
            // Integer percent, rounded down: 930 of 3725 gives 93000 / 3725 = 24; a zero duration
            // fills the bar instead of dividing by zero.
            binding.exoProgress.progress = if (mediaDuration != 0L) (mediaProgress * 100 / mediaDuration).toInt() else 100
        }
    }

    // Carrega a imagem de fundo do episódio e oculta os controles de progresso para conteúdo ao vivo
    fun updateView(movie: Movie) {
        launchUiSilent {
            binding.podcastTitle.text = movie.title
            binding.podcastTagLine.text = movie.formattedDate

            context?.let {
                // The image URL is requested for the view's current height; on failure the
                // fallback drawable is shown.
                GlideApp.with(it).load(movie.image.getImageUrl(height = binding.castBackground.height, type = Image.Type.Background))
                    .error(R.drawable.ic_log_jovenp)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerInside()
                    .into(binding.castBackground)
            }

            // Live media hides every playback control, the play button included, not only the seek
            // and time views.
            val hideProgress = movie.media.isLive
            binding.exoPosition.visibility = if (hideProgress) View.GONE else View.VISIBLE
            binding.exoDuration.visibility = if (hideProgress) View.GONE else View.VISIBLE
            binding.castFfwd.visibility = if (hideProgress) View.GONE else View.VISIBLE
            binding.castRew.visibility = if (hideProgress) View.GONE else View.VISIBLE
            binding.exoProgress.visibility = if (hideProgress) View.GONE else View.VISIBLE
            binding.castPlay.visibility = if (hideProgress) View.GONE else View.VISIBLE
       }
    }
}
