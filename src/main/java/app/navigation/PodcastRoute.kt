/*
 * Podcast detail destination. It turns the channelPid and songPid navigation arguments into
 * prefixed, upper-case keys and builds a saved-state key from both. It shows the channel song
 * screen with the arguments stored under that key, or with ones built from the keys.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.model.Channel
import app.model.Song
import app.navigation2.ChannelSongArgs
import app.navigation2.PodcastDetailRoute
import app.ui.detail.ChannelSongScreen
import java.util.Locale

internal class PodcastRoute(val handle: ChannelViewModel) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, dependency2: Composer, handle: Int) {
        val state = PodcastDetailRoute.PODCAST_DETAIL
        val content = dependency.arguments
        val route = this.handle.savedState
        val it = content?.getString("channelPid")?.uppercase(locale = Locale.ROOT)
        // The channel key is upper-cased with Locale.ROOT and gets a CHA_ prefix unless it already
        // starts with CHA. For example, abc becomes CHA_ABC and cha_x becomes CHA_X. With no
        // argument, the key is empty.
        val s = if (it != null) if (it.startsWith("CHA")) it else "CHA_$it" else ""
        val songArgument = content?.getString("songPid")
        // A missing or blank song pid falls back to the channel key
        val songPid = songArgument?.let { value ->
            val trimmed = value.trim()
            val nonBlank = if (trimmed.length > 0) trimmed else null
            // Like the channel key, the trimmed song value is upper-cased and prefixed with SNG_
            // unless it already starts with SNG; for example, " x1 " becomes SNG_X1.
            nonBlank?.uppercase(locale = Locale.ROOT)?.let { upper ->
                if (upper.startsWith("SNG")) upper else "SNG_$upper"
            } ?: s
        } ?: s
        // Both keys form the lookup key, for example podcasts/CHA_ABC/SNG_X1, or
        // podcasts/CHA_ABC/CHA_ABC when the song pid fell back to the channel key.
        val route2 = "podcasts/$s/$songPid"
        ChannelSongScreen(args = route.get<ChannelSongArgs>(route2) ?: ChannelSongArgs(channel = Channel(category = s), song = Song(id = songPid)), modifier = Modifier.fillMaxSize(), onBack = null, composer = dependency2)
    }
}
