package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.navigation.MainNavigation
import java.util.Locale
import kotlinx.parcelize.Parcelize

/**
 * Detalhe de um programa ou filme. A rota leva o pid do programa (`parentPid`) e o do filme
 * (`moviePid`); os argumentos completos ficam no [SavedStateHandle] sob a rota preenchida.
 */
object MovieDetailsDestination : NavigationDestination(
    route = "${Values.ROUTE}/{${Values.ARGUMENT_PARENT_PID}}/{${Values.ARGUMENT_MOVIE_PID}}",
    screenName = "detail_screen",
) {
    @Parcelize
    data class Args(
        val channel: Channel,
        val content: Content,
        val screenType: MainNavigation.DetailsScreenType,
    ) : NavigationDestination.Args

    /**
     * Only moviePid may be omitted; a missing parentPid fails to match the route.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(Values.ARGUMENT_MOVIE_PID) { type = NavType.StringType; defaultValue = "" },
            navArgument(Values.ARGUMENT_PARENT_PID) { type = NavType.StringType },
        )

    /**
     * The links also accept a parent pid alone and the columnist form, so moviePid can be absent.
     */
    override val navDeeplink: List<NavDeepLink>
        get() = getNavDeeplink("colunistas/{${Values.ARGUMENT_PARENT_PID}}") +
            getNavDeeplink("${Values.ROUTE}/{${Values.ARGUMENT_PARENT_PID}}") +
            getNavDeeplink(route)

    /**
     * An empty content pid counts as absent, so the path reuses the parent pid: parent "a1" with an
     * empty content pid gives "programa/a1/a1". The args are stored under that path.
     */
    override fun buildRoute(args: NavigationDestination.Args, savedStateHandle: SavedStateHandle): String {
        if (args !is Args) return route
        val parentPid = args.channel.pid
        val moviePid = args.content.pid.ifEmpty { null } ?: parentPid
        return "${Values.ROUTE}/$parentPid/$moviePid".also { savedStateHandle[it] = args }
    }

    /**
     * Saved args win; otherwise (a deep link) a player screen is built only when a distinct movie
     * pid exists, else a program screen, and the channel is loaded by its pid.
     */
    override fun argsFromSavedState(arguments: Bundle?, savedStateHandle: SavedStateHandle): Args {
        // "x1" becomes "CHA_X1"; a missing value gives "".
        val parentPid = arguments?.getString(Values.ARGUMENT_PARENT_PID)?.uppercase(Locale.ROOT)
            ?.let { if (it.startsWith("CHA")) it else "CHA_$it" }
            .orEmpty()
        val moviePid = arguments?.getString(Values.ARGUMENT_MOVIE_PID)?.trim().orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.uppercase(Locale.ROOT)
            ?.let { if (it.startsWith("CHA") || it.startsWith("MOV")) it else "MOV_$it" }
            ?: parentPid
        return savedStateHandle["${Values.ROUTE}/$parentPid/$moviePid"] ?: Args(
            channel = Channel(pid = parentPid, shouldLoadChannel = true),
            content = Movie(pid = moviePid),
            screenType = if (moviePid.isNotEmpty() && moviePid != parentPid) {
                MainNavigation.DetailsScreenType.WithPlayer
            } else {
                MainNavigation.DetailsScreenType.Program
            },
        )
    }

    private object Values {
        const val ROUTE = "programa"
        const val ARGUMENT_PARENT_PID = "parentPid"
        const val ARGUMENT_MOVIE_PID = "moviePid"
    }
}
