/*
 * Builds one row of a podcast episode list. It inflates the episode layout into itself and fills
 * the title, short description, date, thumbnail and restricted-content badge from the Song. A tap
 * anywhere on the row is handed back to the owner through onPlayAction. A presenter created during
 * construction, with this row as its view, is asked for the episode's favorite state. bindViews
 * has to run after inflation and before any lateinit view is read; togglePlaying later switches
 * the row's playing look.
 */
package com.telsano.sydaro.podcast

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telsano.sydaro.R
import com.telsano.sydaro.application.GlideApp
import com.telsano.sydaro.data.source.UserRepository
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Song
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PodcastChannelItemLayout(
    val channel: Channel,
    val song: Song,
    context: Context,
    attrs: AttributeSet?,
    isLastItem: Boolean,
    private val onPlayAction: (PodcastChannelItemLayout) -> Unit
) :
    ConstraintLayout(context, attrs), PodcastContract.AudioPlayerView,
    KoinComponent {


    lateinit var podcastConstraintLayout: ConstraintLayout
    lateinit var podcastEpisodeThumb: ImageView
    lateinit var podcastEpisodeRestrictedContent: ImageView
    lateinit var podcastEpisodeTitle: TextView
    lateinit var podcastEpisodeTagLine: TextView
    lateinit var podcastEpisodeDescription: TextView
    lateinit var playingAnimation: LottieAnimationView
    private var podcastChannelPresenter: PodcastChannelPresenter?
    val userRepository: UserRepository by inject()
    private val view: View

    init {
        // With a root and attachToRoot set to true, inflate adds the layout's children to this
        // ConstraintLayout and returns the root, so view is this row and the click listener covers
        // all of it.
        view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_podcast_episode_layout, this, true)
        view.setOnClickListener {
            // Passes the row itself so the owner knows which item was tapped and can call
            // togglePlaying on it.
            onPlayAction.invoke(this)
        }

        podcastChannelPresenter = PodcastChannelPresenter(this)
        // Has to come before the assignments below, because reading a lateinit view before
        // bindViews throws UninitializedPropertyAccessException.
        bindViews()

        podcastEpisodeTitle.text = song.title
        podcastEpisodeDescription.text = song.shortDescription
        podcastEpisodeTagLine.text = song.formattedDate
        // Runs inside the constructor, before any layout pass, so imageView.height is still 0 when
        // the image URL is picked.
        setUpImage(song, podcastEpisodeThumb)
        podcastEpisodeThumb.adjustViewBounds = true
        podcastEpisodeRestrictedContent.visibility =
            if (song.isRestrictedContent) View.VISIBLE else View.GONE

        // Uses the song pid and the fixed "podcast" content type to ask for this episode's
        // favorite state.
        podcastChannelPresenter?.isFavorite(song.pid, "podcast")

        if (isLastItem) {
            // Hiding the divider on the last row means the list doesn't end with a trailing
            // separator line.
            view.findViewById<View>(R.id.divider).visibility = View.GONE
        }

        val baseUrl = "https://www.media-site.example"
        // The contains check is case-sensitive, so only titles with "Colunista" spelled that way
        // get the columnist path.
        val movieCoverUrl = baseUrl + (if (channel.title.contains("Colunista")) "/colunista" else "/programa")
        val share =
            "$movieCoverUrl/${channel.pid.substringAfter("_").lowercase(Locale.ROOT)}/${song.pid}"

        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, share)
            type = "text/plain"
        }
    }

    private fun bindViews() {
        podcastConstraintLayout =
            view.findViewById(R.id.podcast_episode_constraint_layout)
        podcastEpisodeThumb = view.findViewById(R.id.podcast_episode_thumb)
        podcastEpisodeRestrictedContent = view.findViewById(R.id.ic_restricted_content)
        podcastEpisodeTitle = view.findViewById(R.id.podcast_episode_title)
        podcastEpisodeTagLine = view.findViewById(R.id.podcast_episode_tagline)
        podcastEpisodeDescription = view.findViewById(R.id.podcast_episode_description)
        playingAnimation = view.findViewById(R.id.playing_animation)
    }

    private suspend fun favoritePodcast() {
        podcastChannelPresenter?.favoritePodcast(song, "podcast")
    }

    override fun showError(exception: Throwable) {

    }

    override fun changeFavIcon(isFavorite: Boolean) {

    }

    constructor(
        channel: Channel,
        song: Song,
        context: Context,
        isLastItem: Boolean = false,
        onPlayAction: (PodcastChannelItemLayout) -> Unit
    ) : this(channel, song, context, null, isLastItem, onPlayAction)

    /**
     * Glide shows the fallback drawable if loading fails, and DiskCacheStrategy.ALL keeps both the
     * source and the center-cropped result on disk.
     */
    private fun setUpImage(song: Song, imageView: ImageView) {
        GlideApp
            .with(context)
            .load(song.image.getImageUrl(imageView.height, Image.Type.Background))
            .error(R.drawable.ic_log_jovenp)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(imageView)
    }

    fun togglePlaying(playing: Boolean) {
        podcastEpisodeTitle.setTextColor(
            resources.getColor(if (playing) R.color.colorAccent else android.R.color.white)
        )
        // GONE, rather than INVISIBLE, takes the animation out of the layout while the row isn't
        // playing.
        playingAnimation.visibility = if (playing) View.VISIBLE else View.GONE
        podcastEpisodeTitle.isSelected = playing
    }
}
