/*
 * Shows one podcast episode as a row by inflating its layout into itself and filling title,
 * description, date and a Glide-loaded thumbnail, with a badge shown when the song is restricted.
 * A tap anywhere on the row passes the view to its EpisodeClickHandler, which hands the bound
 * index, songs and channel to EpisodeList. Selection is set from outside through setSelectedState.
 * Its SessionRepository comes lazily from ServiceProvider kind 0, which resolves through this
 * view's getKoin, the global Koin context.
 */
package app.detail

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.location.GlideRequests
import app.model.Channel
import app.model.ImageType
import app.model.Song
import app.session.SessionRepository
import app.ui2.getHeightOrDp
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.telsano.sydaro.R
import java.util.Locale
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class PodcastEpisodeView(
  val channel: Channel,
  val song: Song,
  context: Context,
  hideButton: Boolean,
  private val listener: EpisodeClickHandler,
) : ConstraintLayout(context, null), BannerItemUpdater, KoinComponent {
  /**
   * Resolved on first access only, via ServiceProvider kind 0, which casts the target back to this
   * view and asks its Koin for SessionRepository.
   */
  val userRepository: SessionRepository by (lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(this, 0)) as Lazy<SessionRepository>)

  private val rootView: View

  lateinit var podcastEpisodeTitle: TextView

  lateinit var podcastEpisodeTagLine: TextView

  lateinit var podcastEpisodeDescription: TextView

  lateinit var podcastConstraintLayout: ConstraintLayout

  lateinit var podcastEpisodeThumb: ImageView

  lateinit var podcastEpisodeRestrictedContent: ImageView

  lateinit var playingAnimation: LottieAnimationView

  init {
    rootView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.podcast_episode_view, this, true)

    // Passes this view, not the clicked child, so the handler receives the row carrying the song
    // and channel.
    rootView.setOnClickListener { listener(this) }
    // Kind 0 with DependencyProvider kind 0, so its repository is a SessionRepository from the
    // global context; results of its follow toggles come back through onPlayingChanged and onError
    // below.
    val service = ProgramSubscriber(this)

    podcastConstraintLayout = rootView.findViewById(R.id.podcast_constraint)
    podcastEpisodeThumb = rootView.findViewById(R.id.podcast_episode_thumb)
    podcastEpisodeRestrictedContent = rootView.findViewById(R.id.podcast_restricted_content_image)
    podcastEpisodeTitle = rootView.findViewById(R.id.podcast_episode_title)
    podcastEpisodeTagLine = rootView.findViewById(R.id.podcast_episode_tagline)
    podcastEpisodeDescription = rootView.findViewById(R.id.podcast_episode_description)
    playingAnimation = rootView.findViewById(R.id.audio_playing_toggle)
    podcastEpisodeTitle.text = song.title
    podcastEpisodeDescription.text = song.shortDescription
    podcastEpisodeTagLine.text = song.formattedDate
    // The thumbnail's height, falling back to 80 when unknown, picks the background image size
    // requested from the song.
    podcastEpisodeThumb.getHeightOrDp(80).also { height ->
      (Glide.with(context) as GlideRequests).k(song.image.urlFor(height, ImageType.Background)).g(R.drawable.banner_default).Q(g0.k.b).O().J(podcastEpisodeThumb)
    }
    podcastEpisodeThumb.setAdjustViewBounds(true)
    // GONE rather than INVISIBLE, so unrestricted episodes take no space for the badge.
    podcastEpisodeRestrictedContent.visibility = if (song.isRestrictedContent) View.VISIBLE else View.GONE
    service.userRepository.isFollowing(song.pid, "podcast")
    // Only hides the subscription view; when false the view stays as the layout declares it.
    if (hideButton) {
      rootView.findViewById<View>(R.id.subscription_service_view).visibility = View.GONE
    }

    "https://www.podcasts.example${if (i6.o.Q(channel.title2, "Colunista", false)) "/colunista" else "/programa"}/${i6.o.o0(channel.pid2, "_", channel.pid2).lowercase(Locale.ROOT)}/${song.pid}".also { sharableUrl ->
      Intent().apply {
        action = "android.intent.action.SEND"
        putExtra("android.intent.extra.TEXT", sharableUrl)
        type = "text/plain"
      }
    }
  }

  /**
   * The title colour and its selected flag change together with the playing animation, so a
   * selected row is the only one showing the animation.
   */
  fun setSelectedState(isSelected: Boolean) {
    podcastEpisodeTitle.setTextColor(resources.getColor(
      if (isSelected) R.color.second_color
      else android.R.color.white
    ))
    playingAnimation.visibility = if (isSelected) View.VISIBLE else View.GONE
    podcastEpisodeTitle.isSelected = isSelected
  }

  /**
   * Called by ProgramSubscriber with the new follow state; this view ignores it.
   */
  override fun onPlayingChanged(isPlaying: Boolean) {
    // no-op
  }

  override fun onError(throwable: Throwable) {
    // no-op
  }

  /**
   * Backs the lazy userRepository lookup.
   */
  override fun getKoin(): Koin = GlobalContext.get()
}
