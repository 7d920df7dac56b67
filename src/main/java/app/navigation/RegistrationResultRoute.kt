/*
 * Shows the edit register screen for the user registration result destination. It reads its
 * EditRegisterArgs from the view model's saved state under user_registration_result rather than
 * from route arguments.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.channel.ChannelViewModel
import app.navigation2.EditRegisterArgs
import app.navigation2.UserRegistrationResultRoute
import app.ui.register.EditRegisterScreen

internal class RegistrationResultRoute(val handle: ChannelViewModel) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(dependency: NavBackStackEntry, dependency2: Composer, handle: Int) {
        val state = UserRegistrationResultRoute.USER_REGISTRATION_RESULT
        val content = dependency.arguments
        val route = this.handle.savedState
        // When nothing is stored under that key, both EditRegisterArgs values are false: the named
        // isLogin and the positional second argument.
        EditRegisterScreen(args = route.get<EditRegisterArgs>("user_registration_result") ?: EditRegisterArgs(isLogin = false, false), modifier = Modifier.fillMaxSize(), composer = dependency2)
    }
}
