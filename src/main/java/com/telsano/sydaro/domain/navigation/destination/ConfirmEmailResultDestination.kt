package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import kotlinx.parcelize.Parcelize

/**
 * Resultado da confirmação de e-mail, aberto pelo link enviado ao usuário; o `token` vem na
 * query da rota.
 */
object ConfirmEmailResultDestination : NavigationDestination(
    route = "usuario/confirmar?${Values.ARGUMENT_TOKEN}={${Values.ARGUMENT_TOKEN}}",
    screenName = "confirm_email_result_screen",
) {
    @Parcelize
    data class Args(val token: String) : NavigationDestination.Args

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(Values.ARGUMENT_TOKEN) { })

    override val navDeeplink: List<NavDeepLink>
        get() = getNavDeeplink(route)

    /**
     * The token is written into the query as is, without encoding.
     */
    override fun buildRoute(args: NavigationDestination.Args, savedStateHandle: SavedStateHandle): String {
        if (args !is Args) return route
        return "usuario/confirmar?${Values.ARGUMENT_TOKEN}=${args.token}"
    }

    /**
     * The token comes from the route arguments; a missing one becomes "".
     */
    override fun argsFromSavedState(arguments: Bundle?, savedStateHandle: SavedStateHandle): Args =
        Args(token = arguments?.getString(Values.ARGUMENT_TOKEN) ?: "")

    private object Values {
        const val ARGUMENT_TOKEN = "token"
    }
}
