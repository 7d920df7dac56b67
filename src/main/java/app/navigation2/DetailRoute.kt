/*
 * Detail destination whose path is built from the channel and the content item. The full argument
 * object is stored in the SavedStateHandle under the built path, so the screen can read more than
 * the two ids in the URL.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavType
import androidx.navigation.navArgument

class DetailRoute(route: String, fallbackTitle: String? = route, saveToBackStack: Boolean = true) :
    BaseRoute(
        route,
        fallbackTitle,
        saveToBackStack
    ) {

    override fun toPath(
        navArgs: NavRoute?,
        savedStateHandle: SavedStateHandle
    ): String {
        // Any argument type other than ChannelContentArgs2 yields the raw route pattern.
        if (navArgs !is ChannelContentArgs2) return super.toPath(navArgs, savedStateHandle)

        // An empty content pid becomes null, so the path repeats the parent pid. For example, pid2
        // "abc" and pid "" give "programa/abc/abc".
        val moviePid = navArgs.content.pid.ifEmpty { null }
        val parentPid = navArgs.channel.pid2

        return "programa/$parentPid/${moviePid ?: parentPid}".also {
            savedStateHandle[it] = navArgs
        }
    }

    companion object {
        val DETAIL = DetailRoute(
            route = "programa/{parentPid}/{moviePid}",
            fallbackTitle = "detail_screen"
        )
        /**
         * moviePid defaults to an empty string; parentPid has no default, so it must be present.
         */
        val detailArgs = listOf(
            navArgument("moviePid") { type = NavType.StringType; defaultValue = "" },
            navArgument("parentPid") { type = NavType.StringType }
        )
    }
}
