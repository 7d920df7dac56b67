/*
 * Shares the details screen. For a movie it builds an episode link from the channel and current
 * episode pids and opens ShareActivity with that link, the episode title and its background image.
 * Otherwise it builds a program link and offers it through the system share chooser. Both links
 * are lowercased and passed through RegisterInputUtils.formatUrl. State is read from the view
 * model at call time, so the shared values follow the latest channel and episode.
 */
package app.ui.details

import android.content.Context
import android.content.Intent
import com.telsano.sydaro.R
import com.telsano.sydaro.share.ShareActivity
import app.ui2.RegisterInputUtils
import app.model.ImageType

private class ShareAction(
    private val viewModel: DetailsViewModel,
    private val context: Context,
    private val isMovie: Boolean
) : () -> Unit {

    override fun invoke() {

        val channel = viewModel.uiStateFlow.value.channel
        val pid = channel.pid2?.let { i6.o.o0(it, "_", it) }

        if (isMovie) {

            val episodeState = viewModel.stateHolder.episodeState.value

            val episodePid = episodeState.content?.pid
            // When the episode has no pid, the short-circuit keeps isLive false, so the columnist
            // form of the link is used.
            val isLive = episodePid != null && i6.o.Q(episodePid, "LIV", false)

            // Live episodes are shared without the columnist segment and under the live path.
            val shareEpisodeUrl = (
                "https://www.videoapp.example" +
                    (if (isLive) "" else "/colunista") + "/" +
                    (if (isLive) "ao_vivo" else pid) + "/" +
                    episodePid?.let { i6.o.o0(it, "_", it) }
                ).lowercase()

            val safeShareEpisodeUrl = RegisterInputUtils.formatUrl(shareEpisodeUrl)

            val intent = Intent(context, ShareActivity::class.java).apply {
                putExtra("SHARE_LINK", safeShareEpisodeUrl)
                putExtra("SHARE_CONTENT_TITLE", episodeState.content?.title)
                putExtra(
                    "SHARE_CONTENT_IMAGE",
                    episodeState.content?.image?.urlFor(ImageType.Background)
                )
            }

            context.startActivity(intent)

        } else {

            // The program link repeats the pid as two path segments.
            val shareUrl = "https://www.videoapp.example/programa/$pid/$pid".lowercase()
            val safeShareUrl = RegisterInputUtils.formatUrl(shareUrl)

            val intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, safeShareUrl)
                type = "text/plain"
            }

            // The chooser lets the user pick the target app and uses details_share_default_title
            // as its title.
            context.startActivity(
                Intent.createChooser(intent, context.getString(R.string.details_share_default_title))
            )

        }

    }

}
