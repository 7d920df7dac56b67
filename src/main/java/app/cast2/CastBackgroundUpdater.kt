/*
 * Fills the cast controls screen from one Movie: title and date text, a background image whose URL
 * is sized to the background view's height, and the visibility of the playback controls.
 * PlaybackStateCollector hands a new instance to launchTask on each state.
 */
package app.cast2

import android.view.View
import app.location.GlideRequests
import app.model.ImageType
import app.model.Movie
import app.ui2.getHeightFor16by9
import com.bumptech.glide.Glide
import com.telsano.sydaro.R
import kotlinx.coroutines.CoroutineScope

class CastBackgroundUpdater(
    private val fragment: CastControlsFragment,
    private val mediaInfo: Movie
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding.castTitle.text = mediaInfo.title
        fragment.binding.castSubtitle.text = mediaInfo.formattedDate
        // When the fragment has no context, the whole image chain is skipped and into() is never
        // reached.
        fragment.context
            ?.let { Glide.c(it).d(it) as GlideRequests }
            ?.k(mediaInfo.image.getUrl(getHeightFor16by9(fragment.binding.castBackground),
                ImageType.Background
            ))
            ?.g(R.drawable.placeholder_logo_portrait)
            ?.Q(g0.k.b)
            ?.u(n0.m_2.c, n0.g(), true)
            ?.into(fragment.binding.castBackground)

        // Live media hides all six seek and transport views, and any other media shows them again.
        val liveOnly = mediaInfo.media.isLive
        fragment.binding.exoPosition.visibility = if (liveOnly) View.GONE else View.VISIBLE
        fragment.binding.exoDuration.visibility = if (liveOnly) View.GONE else View.VISIBLE
        fragment.binding.castFfwd.visibility = if (liveOnly) View.GONE else View.VISIBLE
        fragment.binding.castRew.visibility = if (liveOnly) View.GONE else View.VISIBLE
        fragment.binding.exoProgress.visibility = if (liveOnly) View.GONE else View.VISIBLE
        fragment.binding.castPlay.visibility = if (liveOnly) View.GONE else View.VISIBLE
    }
}
