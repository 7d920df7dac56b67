/*
 * Declares the podcasts navigation-bar destination, which shows both the bar and the top bar and
 * uses one drawable for its selected and unselected icon.
 */
package com.telsano.sydaro.domain.navigation.destination

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import androidx.navigation.NavDeepLink
import com.telsano.sydaro.domain.R

@Stable
@Immutable
object PodcastsDestination : NavigationDestination.BarDestination(
    drawableRes = R.drawable.ic_podcast_navigation,
    pid = "CHA_CATEGORIA_PODCASTS",
    route = "podcasts",
    selectedDrawableRes = R.drawable.ic_podcast_navigation,
    title = R.string.navigation_title_podcasts,
) {
    /**
     * Built anew on each read from the podcasts route.
     */
    override val navDeeplink: List<NavDeepLink>
        get() = getNavDeeplink(route)
}
