/*
 * Builds the user profile path by choosing a subpage segment from UserProfileArgs. Null or other
 * argument types leave the route template unchanged.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgument

class UserProfileRoute: BaseRoute(route = "usuario/{path}", fallbackTitle = "user_profile_screen") {
    companion object {
        val USER_PROFILE = UserProfileRoute()

        val USER_PROFILE_ARGUMENTS = listOf(navArgument("path") { nullable = true })
    }

    override fun toPath(args: NavRoute?, savedStateHandle: SavedStateHandle): String {
        val pathArg = when(val userProfileArgs = args) {
            null -> null
            is UserProfileArgs ->
                "editar_conta".takeIf { userProfileArgs.goToConfig }
                    ?: "editar_avatar".takeIf { userProfileArgs.goToEditProfile }
                    ?: "minha_conta"
            else -> null
        }

        return if(pathArg == null) route
        else "usuario/$pathArg"
    }
}
