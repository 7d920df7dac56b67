package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.telsano.sydaro.domain.R
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Aba Ao Vivo da barra de navegação. A rota leva o `pid` do conteúdo ao vivo e o título da tela.
 */
object LiveDestination : NavigationDestination.BarDestination(
    drawableRes = R.drawable.ic_live_navigation,
    pid = "CHA_AO_VIVO",
    route = "${Values.ROUTE}?${Values.ARGUMENT_PID}={${Values.ARGUMENT_PID}}" +
        "&${Values.ARGUMENT_SCREEN_TITLE}={${Values.ARGUMENT_SCREEN_TITLE}}",
    selectedDrawableRes = R.drawable.ic_live_navigation,
    screenName = "live_screen",
    title = R.string.navigation_title_live,
) {
    @Parcelize
    data class Args(
        val pid: String,
        val screenTitle: String,
    ) : NavigationDestination.Args

    /**
     * pid has no default, so the route must carry it; screenTitle falls back to "".
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(Values.ARGUMENT_PID) { type = NavType.StringType; nullable = true },
            navArgument(Values.ARGUMENT_SCREEN_TITLE) { type = NavType.StringType; defaultValue = "" },
        )

    override val navDeeplink: List<NavDeepLink>
        get() = getNavDeeplink(Values.ROUTE) + getNavDeeplink("${Values.ROUTE}/{${Values.ARGUMENT_PID}}")

    override fun buildRoute(args: NavigationDestination.Args, savedStateHandle: SavedStateHandle): String {
        if (args !is Args) return route
        // The values go into the query unencoded.
        return "${Values.ROUTE}?${Values.ARGUMENT_PID}=${args.pid}&${Values.ARGUMENT_SCREEN_TITLE}=${args.screenTitle}"
    }

    /**
     * " abc " becomes "MOV_ABC"; a missing or blank pid gives "".
     */
    override fun argsFromSavedState(arguments: Bundle?, savedStateHandle: SavedStateHandle): Args {
        val pid = arguments?.getString(Values.ARGUMENT_PID)?.trim().orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.uppercase(Locale.ROOT)
            ?.let { if (it.startsWith("MOV")) it else "MOV_$it" }
            ?: ""
        return Args(pid = pid, screenTitle = arguments?.getString(Values.ARGUMENT_SCREEN_TITLE).orEmpty())
    }

    private object Values {
        const val ROUTE = "ao_vivo"
        const val ARGUMENT_PID = "pid"
        const val ARGUMENT_SCREEN_TITLE = "screenTitle"
    }
}
