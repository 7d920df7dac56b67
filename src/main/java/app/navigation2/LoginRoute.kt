/*
 * Login destination. Given OnSuccessArgs, it stores them in the SavedStateHandle under the plain
 * route key "login"; with any other argument it returns just the route.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle

class LoginRoute(
    route: String,
    fallbackTitle: String? = route,
    saveToBackStack: Boolean = false
) : BaseRoute(route, fallbackTitle, saveToBackStack) {

    override fun toPath(navArgs: NavRoute?, savedStateHandle: SavedStateHandle): String {
        if (navArgs !is OnSuccessArgs) return super.toPath(navArgs, savedStateHandle)

        // The key and the path are both "login", so each new OnSuccessArgs overwrites the previous
        // entry.
        return route.also { savedStateHandle[it] = navArgs }
    }

    companion object {
        val LOGIN = LoginRoute(
            route = "login",
            saveToBackStack = false
        )
    }
}
