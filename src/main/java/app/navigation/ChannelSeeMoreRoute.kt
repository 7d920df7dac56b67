/*
 * Composable content for the channel see-more destination. It reads the channelPid navigation
 * argument and turns it into a channel key. It then looks up arguments stored in the view model's
 * saved state under a key built from that channel key. If none were stored, it falls back to a
 * Channel whose category is the key.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.model.Channel
import app.navigation2.ChannelArgs
import app.navigation2.SeeMoreRoute
import app.ui.content.SeeMoreScreen

internal class ChannelSeeMoreRoute(val handle: ChannelViewModel) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, dependency2: Composer, handle: Int) {
        val state = SeeMoreRoute.SEE_MORE
        val content = dependency.arguments
        // A missing argument bundle or a missing channelPid yields the fixed key CHA_COLUNISTAS,
        // and normalizeChannelKey only runs on a value that is present.
        val s = content?.getString("channelPid")?.let { result ->
            SeeMoreRoute.normalizeChannelKey(value = result)
        } ?: "CHA_COLUNISTAS"
        val route = this.handle.savedState
        // The lookup key embeds the channel key, so arguments stored for one channel are not
        // picked up for another; for example, CHA_X gives see_more/CHA_X.
        val route2 = "see_more/$s"
        SeeMoreScreen(args = route.get<ChannelArgs>(route2) ?: ChannelArgs(channel = Channel(category = s)), modifier = Modifier.fillMaxSize(), onBack = null, composer = dependency2)
    }
}
