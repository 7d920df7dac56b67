/*
 * Shows the radio detail screen at full size. It reads ChannelContentArgs from the view model's
 * saved state under the key radio_detail and passes no back callback.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.model.Channel
import app.navigation2.ChannelContentArgs
import app.ui.radio.RadioDetailScreen

internal class RadioDetailRoute(val handle: ChannelViewModel) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, dependency2: Composer, handle: Int) {
        val state = dependency.arguments
        val content = this.handle.savedState
        // Without stored arguments, the screen gets a default Channel and a null category.
        RadioDetailScreen(args = content.get<ChannelContentArgs>("radio_detail") ?: ChannelContentArgs(channel = Channel(), category = null), modifier = Modifier.fillMaxSize(), onBack = null, dependency2)
    }
}
