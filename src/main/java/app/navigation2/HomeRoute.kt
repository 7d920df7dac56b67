/*
 * Defines the home tab route and builds its path. It adds a path query value when the argument is
 * BrowserArgs, and otherwise returns the route unchanged.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgument

class HomeRoute:
    TabRoute(
        2131231099,
        "CHA_HOME",
        "home?path={path}",
        2131231100,
        "browser_screen",
        2131821025
    ) {
    companion object {
        val HOME = HomeRoute()

        /**
         * Replaces spaces with underscores and then upper-cases, so "top news" becomes "TOP_NEWS".
         */
        fun normalizeRouteName(value: String) = value.replace(" ", "_").uppercase()

        val HOME_ARGUMENTS = listOf(navArgument("path") { nullable = true })
    }

    override fun toPath(args: NavRoute?, savedStateHandle: SavedStateHandle): String {
        val pathArg = when(val browserArgs = args) {
            null -> null
            is BrowserArgs -> browserArgs.path
            else -> null
        }
        // With null or non-BrowserArgs arguments the route comes back as is. A path of news gives
        // home?path=news.
        return route.takeIf { pathArg == null } ?: "home?path=$pathArg"
    }
}
