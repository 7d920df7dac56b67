/*
 * Always returns the fixed user update route. It first stores any UserUpdateArgs in the saved
 * state, keyed by that route name.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle

class UserUpdateRoute: BaseRoute(route = "user_update") {
    companion object {
        val USER_UPDATE = UserUpdateRoute()
    }
    override fun toPath(args: NavRoute?, savedStateHandle: SavedStateHandle): String {
        if(args is UserUpdateArgs) {
            savedStateHandle.set(route, args)
        }
        return route
    }
}
