/*
 * Acts as a callback bound to a ChannelFragment. Kind 0 takes the MainActivity and wires both back
 * buttons to it. Any other kind takes a loaded Channel and fills the fragment's binding: it sends
 * an analytics event, sets the description, loads the background image, shows or hides the
 * restricted icon, sets up the share button and rebuilds the episode list, then hides loading.
 * DetailCoroutine passes kind 1 as the result callback of `fetchChannelPrograms`.
 */
package app.detail

import F4.x_2
import android.view.View
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsManager
import app.analytics.EventType
import app.location.GlideRequests
import app.model.Channel
import app.model.ImageType
import app.model.Song
import app.ui2.getHeightOrDp
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.telsano.sydaro.base.MainActivity
import java.util.Locale

class DetailActionHandler(
    private val fragment: ChannelFragment,
    private val kind: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val activity = arg as MainActivity
            val b = fragment.binding
            // Indices 0 and 1 of NavClickListener both call `onBackPressed`, so both buttons act
            // the same way.
            b.backButton.setOnClickListener(NavClickListener(activity, 0))
            b.toolbarBackButton.setOnClickListener(NavClickListener(activity, 1))
        }
        else -> {
            val channel = arg as Channel
            // Accessing the property creates the lazily provided view model.
            fragment.analyticsViewModel
            AnalyticsManager.sendEvent(AnalyticsEvent(EventType.NAVIGATION, channel.pid, channel.title))
            val b = fragment.binding
            b.bindChannel(channel)
            // The description view is shown only for non-empty text and is never hidden here, so
            // otherwise it keeps its earlier visibility.
            channel.description.takeIf { it.isNotEmpty() }?.let {
                b.programDetailDescription.visibility = View.VISIBLE
                b.programDetailDescription.text = it
            }
            b.programActionButton.setOnClickListener(ViewClickListener(fragment, channel, 1))
            val height = b.podcastDetailBackground.getHeightOrDp(142)
            // When the channel has no background URL, one is taken from the song that `x_2.n0`
            // returns; if that also yields null, a null URL is passed to Glide.
            val imageUrl = channel.image.imageUrl(height, ImageType.Background) ?: run {
                val songs = channel.songs
                x_2.n0(songs)?.image?.imageUrl(b.podcastDetailBackground.getHeightOrDp(142), ImageType.Background)
            }
            val glide = Glide.with(b.root.context) as GlideRequests
            val request = glide.load(imageUrl)
                .g(2131231111)
                .Q(g0.k.b)
                .u(n0.m_2.c, n0.g(), true) as RequestBuilder<*>
            request.into(b.podcastDetailBackground)
            b.icRestrictedContent.visibility = if (channel.isRestrictedContent) View.VISIBLE else View.GONE
            // The share path segment is "colunista" or "programa", depending on `i6.o.Q` over the
            // title. The pid segment is lowercased with Locale.ROOT so it does not vary with the
            // device locale.
            val type = if (i6.o.Q(channel.title, "Colunista", false)) "colunista" else "programa"
            val invite = "https://www.streaming.example/${type}/${i6.o.o0(channel.pid, "_", channel.pid).lowercase(Locale.ROOT)}"
            b.shareButton.setOnClickListener(ActionClickListener(fragment, invite, 0, channel))
            // Clearing the container first keeps a repeated call from adding the episodes a second
            // time.
            b.episodesContainer.removeAllViews()
            // The safe cast yields null, and so no episodes, when the songs are not a MutableList.
            val songs = channel.songs as? MutableList<Song>
            if (!songs.isNullOrEmpty()) {
                // This is the pid of the song passed in the fragment's "CONTENT" argument, if
                // there is one.
                val selectedPid = fragment.arguments?.getParcelable<Song>("CONTENT")?.pid ?: ""
                songs.forEachIndexed { idx, song ->
                    val view = PodcastEpisodeView(channel, song, b.root.context, idx == songs.lastIndex, EpisodeClickHandler(fragment, idx, songs, channel))
                    val playingPid = fragment.playerState?.currentItem()?.pid
                    // The song the player is already on wins: the previous selection is cleared
                    // and this view is marked. Only otherwise does a match with the argument's
                    // song start playback through `playItem`.
                    if (playingPid == song.pid) {
                        fragment.selectedItem?.setSelectedState(false)
                        fragment.selectedItem = view
                        view.setSelectedState(true)
                    } else if (selectedPid == song.pid) {
                        fragment.playItem(idx, view, songs, channel)
                    }
                    b.episodesContainer.addView(view)
                }
            }
            fragment.setLoadingVisible(false)
        }
    }
}
