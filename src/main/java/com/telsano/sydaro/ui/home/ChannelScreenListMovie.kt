/*
 * Renders one channel as a carousel, choosing the carousel style from the channel's layout value.
 * The channel's movies and movie drops are merged into one list and ordered by weight. That list
 * goes, with two click handlers, to the carousel that matches the layout. A movie click and a
 * see-more click are each forwarded together with the channel, by default to the injected
 * navigation object.
 */
package com.telsano.sydaro.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.ChannelLayout
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.navigation.MainNavigation
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.ui.component.CarouselMovieCardsHomeEvents
import com.telsano.sydaro.ui.component.CarouselMovieCardsHomeHighlights
import com.telsano.sydaro.ui.component.CarouselMovieCardsHomeProgramHighlightWithEpisodes
import com.telsano.sydaro.ui.component.CarouselMovieCardsKeepWatching
import com.telsano.sydaro.ui.component.CarouselMovieColumnistDetails
import com.telsano.sydaro.ui.component.CarouselMovieLandscape
import com.telsano.sydaro.ui.component.CarouselMoviePopularMovie
import com.telsano.sydaro.ui.component.CarouselMovieProgramDetails
import com.telsano.sydaro.ui.component.CarouselMovieProgramHighlight
import com.telsano.sydaro.ui.component.CarouselMovieProgramParallaxHighlightItem
import org.koin.compose.koinInject

/**
 * The body runs inside with(channel), so movies, movieDrops and channelLayout are the channel's
 * own members. Navigation is resolved through Koin only when the caller does not pass one. Both
 * callback defaults are bound references to that navigation object, so passing a different
 * navigation also changes the default click targets.
 */
@Composable
fun ChannelScreenListMovie(
    channel: Channel,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    navigation: MainNavigation = koinInject(),
    channelScreenListMovieOnMovieClick: (Channel, Movie) -> Unit = navigation::channelScreenListMovieOnMovieClick,
    channelScreenListMovieOnSeeMoreClick: (Channel) -> Unit = navigation::channelScreenListMovieOnSeeMoreClick
) = with(channel) {
    // plus keeps duplicates, so a movie found in both lists appears twice. sortedBy is stable, so
    // ties keep merge order. For example, movies weighted [2, 1] and a drop weighted [1] give
    // movie(1), drop(1), movie(2).
    val list = movies.plus(movieDrops)
        .sortedBy(Movie::orderWeight)
    // Captures the channel so carousels only need a Movie callback, while navigation still learns
    // which channel the click came from.
    val onMovieClickItem =
        { item: Movie -> channelScreenListMovieOnMovieClick(channel, item) }
    val onSeeMore = { channelScreenListMovieOnSeeMoreClick(channel) }

    // Each branch builds exactly one carousel from the same sorted list and handlers, so changing
    // the ordering above affects every layout.
    when (channelLayout) {
        ChannelLayout.PROGRAMDETAILS -> {
            CarouselMovieProgramDetails(
                movies = list,
                onMovieClick = onMovieClickItem,
                onSeeMoreClick = onSeeMore,
                title = channel.title,
                windowWidthSize = windowWidthSize,
                modifier = modifier
            )
        }

        ChannelLayout.COLUMNISTDETAILS -> {
            CarouselMovieColumnistDetails(
                movies = list,
                onMovieClick = onMovieClickItem,
                onSeeMoreClick = onSeeMore,
                title = channel.title,
                windowWidthSize = windowWidthSize,
                modifier = modifier
            )
        }

        ChannelLayout.LANDSCAPE -> {
            CarouselMovieLandscape(
                movies = list,
                onMovieClick = onMovieClickItem,
                onSeeMoreClick = onSeeMore,
                title = channel.title,
                windowWidthSize = windowWidthSize,
                modifier = modifier
            )
        }

        ChannelLayout.POPULARMOVIE -> {
            CarouselMoviePopularMovie(
                movies = list,
                onMovieClick = onMovieClickItem,
                onSeeMoreClick = onSeeMore,
                title = channel.title,
                windowWidthSize = windowWidthSize,
                modifier = modifier
            )
        }

        // This branch receives the whole channel positionally instead of only its title, like the
        // events and episodes branches below.
        ChannelLayout.PROGRAMHIGHLIGHT -> {
            CarouselMovieProgramHighlight(
                channel,
                list,
                onMovieClick = onMovieClickItem,
                onSeeMoreClick = onSeeMore,
                windowWidthSize = windowWidthSize,
                modifier = modifier
            )
        }

        // This carousel gets neither the list nor a per-movie handler. Its see-more action is
        // routed through the movie-click path, so navigation sees a movie click and not a see-more
        // click.
        ChannelLayout.PROGRAMPARALLAXHIGHLIGHT -> {
            CarouselMovieProgramParallaxHighlightItem(
                channel,
                // Opens the first movie, or an empty one when the channel has none
                onSeeMoreClick = { onMovieClickItem(list.getOrElse(0) { Movie() }) },
                windowWidthSize = windowWidthSize,
                modifier
            )
        }

        // Both layout values share the keep-watching carousel, so a change here affects both.
        ChannelLayout.CONTINUEWATCHING,
        ChannelLayout.V2_CARDS_CONTINUE_ASSISTINDO -> {
            CarouselMovieCardsKeepWatching(
                movies = list,
                onMovieClick = onMovieClickItem,
                onSeeMoreClick = onSeeMore,
                title = channel.title,
                windowWidthSize = windowWidthSize,
                modifier = modifier
            )
        }

        // The channel and list are passed positionally, so their order must match the carousel's
        // parameter order.
        ChannelLayout.V2_CARDS_HOME_EVENTOS -> {
            CarouselMovieCardsHomeEvents(
                channel, list, onMovieClick = onMovieClickItem,
                onSeeMoreClick = onSeeMore,
                windowWidthSize = windowWidthSize,
                modifier = modifier
            )
        }

        ChannelLayout.V2_CARDS_HOME_DESTAQUES -> {
            CarouselMovieCardsHomeHighlights(
                movies = list,
                onMovieClick = onMovieClickItem,
                onSeeMoreClick = onSeeMore,
                title = channel.title,
                windowWidthSize = windowWidthSize,
                modifier = modifier
            )
        }

        ChannelLayout.V2_CARDS_HOME_PROGRAM_HIGHLIGHT_WITH_EPISODES -> {
            CarouselMovieCardsHomeProgramHighlightWithEpisodes(
                channel,
                list,
                onMovieClick = onMovieClickItem,
                onSeeMoreClick = onSeeMore,
                windowWidthSize = windowWidthSize,
                modifier = modifier
            )
        }

        else -> {
            // Any layout value not matched above is drawn as the landscape carousel, identical to
            // the LANDSCAPE branch.
            CarouselMovieLandscape(
                movies = list,
                onMovieClick = onMovieClickItem,
                onSeeMoreClick = onSeeMore,
                title = channel.title,
                windowWidthSize = windowWidthSize,
                modifier = modifier
            )
        }
    }
}
