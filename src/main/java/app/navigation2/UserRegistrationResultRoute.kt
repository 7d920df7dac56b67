/*
 * Always returns the fixed registration result route. When handed EditRegisterArgs, it first saves
 * them in the saved state, keyed by that route name.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle

class UserRegistrationResultRoute: BaseRoute(route = "user_registration_result") {
    companion object {
        val USER_REGISTRATION_RESULT = UserRegistrationResultRoute()
    }
    override fun toPath(args: NavRoute?, savedStateHandle: SavedStateHandle): String {
        if(args is EditRegisterArgs) {
            savedStateHandle.set(route, args)
        }
        return route
    }
}
