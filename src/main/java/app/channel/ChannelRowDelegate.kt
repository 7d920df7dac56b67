/*
 * Handles clicks on rows of channels and sends the chosen content to the right screen or player. A
 * click on a portrait or avatar row opens the channel's details, and any other row opens its first
 * content item through openContent. openContent needs a signed-in account; without one it asks for
 * login and then calls itself again. For a signed-in user it loads pids starting with CHA through
 * the repository on a background coroutine. Back on the main thread it starts audio playback, a
 * live screen or program navigation, and shows an error for failures or empty programs.
 */
package app.channel

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.coroutines.launchBackground
import app.coroutines.launchOnMain
import app.layout.LayoutType
import app.model.Channel
import app.model.ContentItem
import app.model.Song
import app.player.AudioPlayer
import app.repository.ChannelRepository
import app.repository.SessionManager
import app.rowitems.ChannelViewHolder
import app.rows.RowDelegate
import app.ui2.showActivityError
import com.telsano.sydaro.base.MainActivity
import com.telsano.sydaro.data.ContentType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class ChannelRowDelegate(
    val fragment: Fragment,
    val items: List<ChannelRow>
) : RowDelegate, KoinComponent {
    /**
     * These are resolved lazily from Koin on first use, so the constructor takes no services.
     */
    private val repository by inject<ChannelRepository>()
    private val navigateController by inject<NavigateController>()
    private val audioPlayer by inject<AudioPlayer>()
    private val sessionManager by inject<SessionManager>()

    override fun getLabel(): String? = null

    override fun createViewHolder(view: View, viewType: Int): ChannelViewHolder {
        return ChannelViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    }

    override fun onItemClick(position: Int) {
        val channel = items[position].channel
        
        // Only the first entry is used. An empty row or an entry that is not a ContentItem gives
        // null, and then the click does nothing unless the row is portrait or avatar.
        val item = items[position].contents.firstOrNull() as? ContentItem
        if (getLayoutTypeAt(position) == LayoutType.PORTRAIT || getLayoutTypeAt(position) == LayoutType.AVATAR) {
            val mainActivity = fragment.getActivity() as? MainActivity
            mainActivity?.getNavigateController()?.openDetails(channel)
            return
        }
        if (item != null) {
            openContent(item, channel, position, true)
        }
    }

    override fun onLayoutChanged(layoutType: LayoutType) {
    }

    fun openContent(content: ContentItem, channel: Channel, position: Int, paused: Boolean) {
        // With no account the coroutine is skipped and the login path below runs instead.
        if (sessionManager.getAccount() != null) {
            launchBackground {
                runCatching {
                    // Only channel pids are fetched again: pid CHA_NEWS is loaded from the API,
                    // while MOV_123 is used as it is. A failed fetch, or a result that is not a
                    // ContentItem, ends in onFailure.
                    val response: ContentItem = if (content.pid.startsWith("CHA")) {
                        repository.api.fetchChannel(content.pid, false) as ContentItem
                    } else {
                        content
                    }
                    response
                }.onSuccess { response ->
                    launchOnMain {
                        // A channel pid always resolves to a Channel
                        if (content.pid.startsWith("CHA")) {
                            response as Channel
                        }
                        val contentType = ContentType.fromPid(content.pid)
                        // A song plays in place only when its pid maps to SONG and the object
                        // really is a Song; otherwise the pid checks below decide.
                        if (contentType == ContentType.SONG && content is Song) {
                            audioPlayer.play(channel, content)
                        } else if (content.pid.startsWith("MOV_LIV")) {
                            // A live item opens with the channel's live stream id, or an empty id
                            // when the channel has none.
                            val liveStreamId = channel.liveStreamId
                            val mainActivity = fragment.getActivity() as? MainActivity
                            mainActivity?.getNavigateController()?.openLive(content.pid, liveStreamId ?: "")
                        } else if (response.pid.startsWith("MOV_LIV")) {
                            val mainActivity = fragment.getActivity() as? MainActivity
                            mainActivity?.getNavigateController()?.openLive(response.pid)
                        } else {
                            // The arguments are only built to check that a pid is available
                            val args: Bundle
                            // Columnist channels get no paused flag. Their pid comes from the
                            // fetched channel's first child, or else its first movie.
                            if (channel.pid2 == "CHA_COLUNISTAS") {
                                args = bundleOf("type" to "columnist")
                                val pid = if (response is Channel) {
                                    response.children?.firstOrNull()?.pid ?: response.movies?.firstOrNull()?.moviePid
                                } else {
                                    response.pid
                                }
                                args.putString("pid", pid)
                                args.putParcelable("CHANNEL", response)
                            } else if (response is Channel) {
                                args = bundleOf("type" to "program")
                                args.putString("pid", response.children?.firstOrNull()?.pid ?: response.movies?.firstOrNull()?.moviePid)
                                args.putBoolean("paused", paused)
                                args.putParcelable("CHANNEL", response)
                            } else {
                                args = bundleOf("type" to "program")
                                args.putString("pid", response.pid)
                                args.putParcelable("CHANNEL", channel)
                                args.putBoolean("paused", paused)
                            }

                            // pid is null when the fetched channel has neither children nor
                            // movies, and that case shows the error message instead of navigating.
                            if (args.containsKey("pid") && args.get("pid") != null) {
                                if (response is Channel) {
                                    // Program navigation here uses the injected controller, while
                                    // the live and details screens use the activity's controller.
                                    navigateController.openProgram(response)
                                } else {
                                    navigateController.navigateTo(channel, response)
                                }
                            } else {
                                val activity = fragment.getActivity()
                                if (activity != null) {
                                    showActivityError(activity, Exception("N\u00e3o h\u00e1 conte\u00fados nesse programa"))
                                }
                            }
                        }
                    }
                }.onFailure { error ->
                    launchOnMain {
                        // The fragment may have lost its activity by the time the result arrives,
                        // and then the error is not shown.
                        val activity = fragment.getActivity()
                        if (activity != null) {
                            showActivityError(activity, error)
                        }
                    }
                }
            }
            return
        }
        val mainActivity = fragment.getActivity() as? MainActivity
        // requireLogin runs the callback after login, which repeats this call with the same
        // arguments so the click completes.
        mainActivity?.getNavigateController()?.requireLogin {
            openContent(content, channel, position, paused)
        }
    }
}
