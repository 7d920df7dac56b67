/*
 * Shows the collapsed cast miniplayer. onCreateView inflates the layout, binds the title, artwork
 * and play button, and wires clicks to the main activity's view model and cast controller. After
 * that, every uiAppState emission redraws the title, artwork and play-button visibility from the
 * view model's current cast movie, and the play/pause icon from the cast content state.
 */
package com.telsano.sydaro.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.util.FlowObserve
import com.telsano.sydaro.util.launchUiSilent
import com.telsano.sydaro.util.withMainActivity

/**
 * Collapsed miniplayer controls for the cast session
 */
class CastMiniplayerCollapsedFragment : Fragment() {

    companion object {
        fun newInstance() = CastMiniplayerCollapsedFragment()
    }

    /**
     * These are null until bindViews runs inside onCreateView, so every use goes through safe
     * calls.
     */
    var collapseExpandButton: AppCompatImageView? = null
    var castPlayPauseButton: AppCompatImageView? = null
    var podcastTitle: AppCompatTextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.cast_player_collapsed, container, false)
        bindViews(view)

        withMainActivity {

            view.setOnClickListener {
                // Tapping anywhere on the collapsed view passes (false, true) to the view model's
                // cast player visibility update.
                viewModel.updateCastPlayerVisible(false, true)
            }

            castPlayPauseButton?.setOnClickListener {
                castController.playOrPause()
            }

            /**
             * Observe UI element changes
             */
            FlowObserve(this@CastMiniplayerCollapsedFragment, viewModel.uiAppState) { uiAppState ->
                viewModel.currentCastMovie?.apply {
                    updateView(this)
                }

                updatePlayState(uiAppState.castContentState.isPlaying)
            }
        }

        return view
    }

    private fun bindViews(view: View) {
        collapseExpandButton = view.findViewById(R.id.collapse_expand_button)
        podcastTitle = view.findViewById(R.id.cast_title)
        castPlayPauseButton = view.findViewById(R.id.cast_play)
        launchUiSilent {
            podcastTitle?.apply {
                // A TextView has to be selected before its marquee will scroll.
                isSelected = true //enable scroll, if string too large
            }
        }
    }

    private fun updatePlayState(isPlaying: Boolean) {
        castPlayPauseButton?.apply {
            // While content is playing the button shows the pause icon, and otherwise the play
            // icon.
            setImageResource(if (isPlaying) R.drawable.ic_podcast_pause else R.drawable.ic_podcast_play)
        }
    }

    private fun updateView(movie: Movie) {
        launchUiSilent {
            podcastTitle?.text = movie.title

            context?.let { ctx ->
                collapseExpandButton?.let {
                    // The artwork is requested at the current height of collapseExpandButton and
                    // drawn into that same view. ic_log_jovenp is shown if loading fails.
                    GlideApp.with(ctx).load(movie.image.getImageUrl(it.height, Image.Type.Background))
                        .error(R.drawable.ic_log_jovenp).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerInside().into(it)
                }
            }

            //Hide pause/resume button for live content
            castPlayPauseButton?.apply {
                // GONE rather than INVISIBLE lets the layout reclaim the button's space. The next
                // emission for non-live content makes it visible again.
                visibility = if (movie.media.isLive) View.GONE else View.VISIBLE
            }
        }
    }

}
