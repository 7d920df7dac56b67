/*
 * Podcast "see more" destination. It keeps ChannelArgs2 in the SavedStateHandle under the plain
 * route key and navigates to that key.
 */
package app.navigation2

import androidx.lifecycle.SavedStateHandle

class PodcastSeeMoreRoute(
    route: String,
    fallbackTitle: String? = route,
    saveToBackStack: Boolean = false
) : BaseRoute(route, fallbackTitle, saveToBackStack) {
    override fun toPath(
        navArgs: NavRoute?,
        savedStateHandle: SavedStateHandle
    ): String {
        if (navArgs !is ChannelArgs2) return super.toPath(navArgs, savedStateHandle)

        // Because the key is the fixed route, opening it again with another channel replaces the
        // stored arguments.
        return route.also {
            savedStateHandle[it] = navArgs
        }
    }

    companion object {
        val PODCAST_SEE_MORE = PodcastSeeMoreRoute(
            route = "podcast_see_more"
        )
    }
}
