/*
 * Shows the error screen at full size, taking its arguments from the view model's saved state
 * under the fixed key error rather than from the navigation route.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.navigation2.ErrorArgs
import app.navigation2.ErrorDestination
import app.ui.error.ErrorScreen

internal class ErrorRoute(val handle: ChannelViewModel) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, dependency2: Composer, handle: Int) {
        val state = ErrorDestination.ERROR
        val content = dependency.arguments
        val route = this.handle.savedState
        // When nothing is stored under error, the screen still renders, with an ErrorArgs whose
        // title and body are both null.
        ErrorScreen(args = route.get<ErrorArgs>("error") ?: ErrorArgs(title = null, body = null), modifier = Modifier.fillMaxSize(), composer = dependency2)
    }
}
