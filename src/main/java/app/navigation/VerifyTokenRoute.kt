/*
 * Confirm email result destination that takes its token straight from the navigation arguments,
 * not from saved state. It shows the confirm email screen at full size with no back callback.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.navigation2.ConfirmEmailArgs
import app.navigation2.ConfirmEmailResultRoute
import app.ui.detail.ConfirmEmailScreen

internal class VerifyTokenRoute(val handle: ChannelViewModel) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, dependency2: Composer, handle: Int) {
        val state = ConfirmEmailResultRoute.CONFIRM_EMAIL_RESULT
        val dependency3 = dependency.arguments
        // A missing argument bundle or token argument yields an empty token, which is still
        // wrapped in ConfirmEmailArgs and shown.
        val arg = dependency3?.getString("token") ?: ""
        ConfirmEmailScreen(args = ConfirmEmailArgs(token = arg), modifier = Modifier.fillMaxSize(), onBack = null, composer = dependency2)
    }
}
