/*
 * Passes a Channel to the podcast see-more screen by storing Args in the given SavedStateHandle
 * under the route key, which argsFromSavedState later reads instead of parsing the route.
 */
package com.telsano.sydaro.domain.navigation.destination

import android.os.Bundle
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.lifecycle.SavedStateHandle
import com.telsano.sydaro.domain.model.Channel
import kotlinx.parcelize.Parcelize

@Stable
@Immutable
object PodcastSeeMoreDestination : NavigationDestination(
    route = "podcast_see_more",
) {
    @Stable
    @Immutable
    @Parcelize
    data class Args(val channel: Channel) : NavigationDestination.Args

    override fun buildRoute(
        args: NavigationDestination.Args,
        savedStateHandle: SavedStateHandle,
    ): String {
        // Args of another type store nothing, and the same route is returned.
        if (args !is Args) return route
        savedStateHandle[route] = args
        return route
    }

    override fun argsFromSavedState(
        arguments: Bundle?,
        savedStateHandle: SavedStateHandle,
    ): Args {
        val arg = savedStateHandle.get<Args>(route)
        // A missing entry falls back to a default Channel().
        return arg ?: Args(Channel())
    }
}
