/*
 * Shows the radios screen for the podcast see-more destination. It takes ChannelArgs2 from the
 * view model's saved state under podcast_see_more and passes no back callback.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.model.Channel
import app.navigation2.ChannelArgs2
import app.ui.radio.RadiosScreen

internal class PodcastSeeMoreRoute(val handle: ChannelViewModel) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, dependency2: Composer, handle: Int) {
        val state = dependency.arguments
        val content = this.handle.savedState
        // If nothing is stored under podcast_see_more, the screen gets ChannelArgs2 wrapping a
        // default Channel.
        RadiosScreen(args = content.get<ChannelArgs2>("podcast_see_more") ?: ChannelArgs2(channel = Channel()), modifier = Modifier.fillMaxSize(), onBack = null, dependency2)
    }
}
