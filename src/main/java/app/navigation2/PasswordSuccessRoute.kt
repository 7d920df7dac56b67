/*
 * Password-success destination that stores EmailArgs in the SavedStateHandle under its fixed route
 * key and returns that same key as the path.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle

class PasswordSuccessRoute(
    route: String,
    fallbackTitle: String? = route,
    saveToBackStack: Boolean = false
) : BaseRoute(route, fallbackTitle, saveToBackStack) {
    override fun toPath(navArgs: NavRoute?, savedStateHandle: SavedStateHandle): String {
        if (navArgs !is EmailArgs) return super.toPath(navArgs, savedStateHandle)

        // The key and the path are both "password_success", so only the latest EmailArgs is kept.
        return route.also { savedStateHandle[it] = navArgs }
    }

    companion object {
        val PASSWORD_SUCCESS = PasswordSuccessRoute(
            route = "password_success"
        )
    }
}
