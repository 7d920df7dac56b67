/*
 * Shows the email screen for the password success destination, reading its EmailArgs from the view
 * model's saved state under the key password_success instead of from route arguments.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.navigation2.EmailArgs
import app.navigation2.PasswordSuccessDestination
import app.navigation2.EmailScreen

internal class PasswordSuccessRoute(val handle: ChannelViewModel) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, dependency2: Composer, handle: Int) {
        val state = PasswordSuccessDestination.PASSWORD_SUCCESS
        val content = dependency.arguments
        val route = this.handle.savedState
        // With nothing stored under password_success, the screen receives EmailArgs whose email
        // address is an empty string.
        EmailScreen(args = route.get<EmailArgs>("password_success") ?: EmailArgs(emailAddress = ""), modifier = Modifier.fillMaxSize(), composer = dependency2)
    }
}
