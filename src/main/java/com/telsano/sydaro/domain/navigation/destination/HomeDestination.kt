package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import com.telsano.sydaro.domain.R
import kotlinx.parcelize.Parcelize

/**
 * Aba inicial (Home) da barra de navegação. A rota aceita um `path` opcional, que abre a home
 * já apontando para uma página do navegador.
 */
object HomeDestination : NavigationDestination.BarDestination(
    drawableRes = R.drawable.ic_home_navigation,
    pid = "CHA_HOME",
    route = "${Values.ROUTE}?${Values.ARGUMENT_PATH}={${Values.ARGUMENT_PATH}}",
    selectedDrawableRes = R.drawable.ic_home_navigation,
    screenName = "browser_screen",
    title = R.string.navigation_title_home,
) {
    @Parcelize
    data class Args(val path: String?) : NavigationDestination.Args

    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument(Values.ARGUMENT_PATH) { nullable = true })

    /**
     * Any path after the site root opens the home with that path.
     */
    override val navDeeplink: List<NavDeepLink>
        get() = getNavDeeplink("{${Values.ARGUMENT_PATH}}")

    override fun buildRoute(args: NavigationDestination.Args, savedStateHandle: SavedStateHandle): String {
        // Without a path the pattern route is returned, and the path argument stays null.
        val path = (args as? Args)?.path ?: return route
        return "${Values.ROUTE}?${Values.ARGUMENT_PATH}=$path"
    }

    override fun argsFromSavedState(arguments: Bundle?, savedStateHandle: SavedStateHandle): Args =
        Args(path = arguments?.getString(Values.ARGUMENT_PATH))

    private object Values {
        const val ROUTE = "home"
        const val ARGUMENT_PATH = "path"
    }
}
