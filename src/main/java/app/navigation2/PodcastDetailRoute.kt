/*
 * Podcast detail destination whose path is built from the channel and song pids. The whole
 * ChannelSongArgs is stored in the SavedStateHandle under that path for the screen to read back.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.navArgument

class PodcastDetailRoute(
    route: String,
    fallbackTitle: String? = route,
    saveToBackStack: Boolean = false
) : BaseRoute(route, fallbackTitle, saveToBackStack) {

    override fun toPath(
        navArgs: NavRoute?,
        savedStateHandle: SavedStateHandle
    ): String {
        // Any argument type other than ChannelSongArgs yields the raw route pattern.
        if (navArgs !is ChannelSongArgs) return super.toPath(navArgs, savedStateHandle)

        // An empty song pid becomes null, so the path repeats the channel pid. For example, pid2
        // "c7" and song pid "" give "podcasts/c7/c7".
        val songPid = navArgs.song.pid.ifEmpty { null }
        val parentPid = navArgs.channel.pid2

        return "podcasts/${parentPid}/${songPid ?: parentPid}".also {
            savedStateHandle[it] = navArgs
        }
    }

    companion object {
        val PODCAST_DETAIL = PodcastDetailRoute(
            route = "podcasts/{channelPid}/{songPid}",
            fallbackTitle = "podcast_detail_screen"
        )
        /**
         * channelPid is required, while songPid falls back to an empty string when it is absent.
         */
        val podcastDetailArgs = listOf(
            navArgument("channelPid") { type = NavType.StringType },
            navArgument("songPid") { type = NavType.StringType; defaultValue = "" }
        )
    }
}
