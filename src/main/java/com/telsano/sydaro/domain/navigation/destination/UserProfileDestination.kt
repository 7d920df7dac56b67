package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import kotlinx.parcelize.Parcelize

/**
 * Perfil do usuário. O `path` da rota escolhe a subpágina: "editar_conta" (configurações),
 * "editar_avatar" (edição do perfil) ou "minha_conta".
 */
object UserProfileDestination : NavigationDestination(
    route = "${Values.ROUTE}/{${Values.ARGUMENT_PATH}}",
    screenName = "user_profile_screen",
) {
    /**
     * goToConfig wins when both flags are set.
     */
    @Parcelize
    data class Args(
        val goToConfig: Boolean,
        val goToEditProfile: Boolean,
    ) : NavigationDestination.Args

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(Values.ARGUMENT_PATH) { nullable = true })

    override val navDeeplink: List<NavDeepLink>
        get() = getNavDeeplink(Values.ROUTE) + getNavDeeplink(route)

    override fun buildRoute(args: NavigationDestination.Args, savedStateHandle: SavedStateHandle): String {
        if (args !is Args) return route
        val path = Values.PATH_CONFIG.takeIf { args.goToConfig }
            ?: Values.PATH_EDIT_PROFILE.takeIf { args.goToEditProfile }
            ?: Values.PATH_ACCOUNT
        return "${Values.ROUTE}/$path"
    }

    /**
     * Only "editar_conta" and "editar_avatar" set a flag; any other or missing path opens with
     * both off.
     */
    override fun argsFromSavedState(arguments: Bundle?, savedStateHandle: SavedStateHandle): Args {
        val path = arguments?.getString(Values.ARGUMENT_PATH)
        return Args(
            goToConfig = path == Values.PATH_CONFIG,
            goToEditProfile = path == Values.PATH_EDIT_PROFILE,
        )
    }

    private object Values {
        const val ROUTE = "usuario"
        const val ARGUMENT_PATH = "path"
        const val PATH_CONFIG = "editar_conta"
        const val PATH_EDIT_PROFILE = "editar_avatar"
        const val PATH_ACCOUNT = "minha_conta"
    }
}
