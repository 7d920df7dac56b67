/*
 * Composables that render a titled, horizontally scrolling row of movies in several visual styles.
 * Most wrap CarouselContentBasic, handing it the list, the header text and the see-more callback,
 * plus an item lambda that draws one movie and turns a tap into onMovieClick(movie). Two variants
 * also draw a channel image, whose URL asks for a pixel size derived from a width factor. Another
 * delegates to CarouselHomeEvents instead. windowWidthSize picks the layout branch and image type,
 * and it is passed down to every item so each card can size itself.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.ui.AsyncImageWithBlur
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.getWidthDp
import com.telsano.sydaro.domain.ui.util.toPx

/**
 * Shows the arrow icon with no subtitle. Each item gets a fresh Modifier, so the caller's modifier
 * styles only the outer carousel and not the cards.
 */
@Composable
fun CarouselMovieLandscape(
    movies: List<Movie>,
    onMovieClick: (Movie) -> Unit,
    onSeeMoreClick: () -> Unit,
    title: String,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentBasic(
        contents = movies,
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = title,
        modifier = modifier,
    ) { index, movie ->
        CarouselMovieItemLandscape(
            movie = movie,
            onClick = { onMovieClick(movie) },
            windowWidthSize = windowWidthSize,
            modifier = Modifier,
        )
    }
}

/**
 * Same header setup as the landscape row, but the index that CarouselContentBasic passes to the
 * item lambda is forwarded as rankPosition, so each card learns its place in the list order.
 */
@Composable
fun CarouselMoviePopularMovie(
    movies: List<Movie>,
    onMovieClick: (Movie) -> Unit,
    onSeeMoreClick: () -> Unit,
    title: String,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentBasic(
        contents = movies,
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = title,
        modifier = modifier,
    ) { index, movie ->
        CarouselMovieItemPopularMovie(
            movie = movie,
            onClick = { onMovieClick(movie) },
            rankPosition = index,
            windowWidthSize = windowWidthSize,
            modifier = Modifier,
        )
    }
}

/**
 * Same fixed header settings as the other titled rows (arrow shown, no subtitle), with
 * columnist-detail cards as items.
 */
@Composable
fun CarouselMovieColumnistDetails(
    movies: List<Movie>,
    onMovieClick: (Movie) -> Unit,
    onSeeMoreClick: () -> Unit,
    title: String,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentBasic(
        contents = movies,
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = title,
        modifier = modifier,
    ) { index, movie ->
        CarouselMovieItemColumnistDetails(
            movie = movie,
            onClick = { onMovieClick(movie) },
            windowWidthSize = windowWidthSize,
            modifier = Modifier,
        )
    }
}

/**
 * Same fixed header settings as the other titled rows, with program-detail cards as items.
 */
@Composable
fun CarouselMovieProgramDetails(
    movies: List<Movie>,
    onMovieClick: (Movie) -> Unit,
    onSeeMoreClick: () -> Unit,
    title: String,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentBasic(
        contents = movies,
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = title,
        modifier = modifier,
    ) { index, movie ->
        CarouselMovieItemProgramDetails(
            movie = movie,
            onClick = { onMovieClick(movie) },
            windowWidthSize = windowWidthSize,
            modifier = Modifier,
        )
    }
}

/**
 * Stacks the carousel over a channel image in a Box; the channel supplies the header text instead
 * of a title parameter.
 */
@Composable
fun CarouselMovieProgramHighlight(
    channel: Channel,
    movies: List<Movie>,
    onMovieClick: (Movie) -> Unit,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // The same ratio serves as the width factor and as the image's width-to-height ratio. At a
    // full width of 360dp, 0.7 gives a tall image of about 514dp, while 1.77 gives a wide one of
    // about 203dp.
    val ratio = if (!windowWidthSize.isWidthSizeExpanded) 0.7f else 1.77f
    // Converted to pixels because this pixel value is the size handed to getImageUrl.
    val width = getWidthDp(factor = ratio).toPx()
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The image type follows the same width branch as the ratio: PortraitArt for the tall
        // non-expanded shape, Banner for the wide expanded one.
        AsyncImage(
            model = if (!windowWidthSize.isWidthSizeExpanded)
                channel.image.getImageUrl(width, Image.Type.PortraitArt)
            else
                channel.image.getImageUrl(width, Image.Type.Banner),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio = ratio)
                .testTag("CarouselMovie.CarouselMovieProgramHighlight.image"),
            contentScale = ContentScale.Crop,
        )
        // Declared after the image, so it draws on top of it, pinned to the Box's bottom start
        // over the picture's lower part. The arrow is hidden, and the channel's description
        // appears as a titleMedium subtitle.
        CarouselContentBasic(
            contents = movies,
            onSeeMoreClick = onSeeMoreClick,
            showArrowIcon = false,
            subTitle = channel.shortDescription,
            title = channel.title,
            subTitleTextStyle = typographyMaterialTheme().titleMedium,
            modifier = Modifier.align(Alignment.BottomStart),
        ) { index, movie ->
            CarouselMovieItemProgramHighlight(
                movie = movie,
                onClick = { onMovieClick(movie) },
                windowWidthSize = windowWidthSize,
                modifier = Modifier,
            )
        }
    }
}

/**
 * Standard titled row with the arrow shown; keep-watching cards are drawn per movie.
 */
@Composable
fun CarouselMovieCardsKeepWatching(
    movies: List<Movie>,
    onMovieClick: (Movie) -> Unit,
    onSeeMoreClick: () -> Unit,
    title: String,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentBasic(
        contents = movies,
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = title,
        modifier = modifier
    ) { index, movie ->
        CarouselMovieItemCardsKeepWatching(
            movie = movie,
            onClick = { onMovieClick(movie) },
            windowWidthSize = windowWidthSize,
            modifier = Modifier,
        )
    }
}

/**
 * Uses CarouselHomeEvents rather than CarouselContentBasic. It passes a fixed 320.dp width and
 * start alignment, and its item lambda receives only the movie, with no index.
 */
@Composable
fun CarouselMovieCardsHomeEvents(
    channel: Channel,
    movies: List<Movie>,
    onMovieClick: (Movie) -> Unit,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselHomeEvents(
        alignment = Alignment.Start,
        channel = channel,
        contents = movies,
        onSeeMoreClick = onSeeMoreClick,
        width = 320.dp,
        windowWidthSize = windowWidthSize,
        modifier = modifier,
    ) { movie ->
        CarouselMovieItemCardsHomeEvents(
            movie = movie,
            onClick = { onMovieClick(movie) },
            windowWidthSize = windowWidthSize,
            modifier = Modifier,
        )
    }
}

/**
 * Standard titled row; the argument order in the item call differs from the siblings, but the
 * arguments are named, so it does not matter.
 */
@Composable
fun CarouselMovieCardsHomeHighlights(
    movies: List<Movie>,
    onMovieClick: (Movie) -> Unit,
    onSeeMoreClick: () -> Unit,
    title: String,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentBasic(
        contents = movies,
        onSeeMoreClick = onSeeMoreClick,
        showArrowIcon = true,
        subTitle = null,
        title = title,
        modifier = modifier
    ) { index, movie ->
        CarouselMovieItemCardsHomeHighlights(
            movie = movie,
            windowWidthSize = windowWidthSize,
            onClick = { onMovieClick(movie) },
            modifier = Modifier,
        )
    }
}

/**
 * Shows a channel header (an image, plus title and description text on expanded widths) in a
 * Column, followed by the episode carousel.
 */
@Composable
fun CarouselMovieCardsHomeProgramHighlightWithEpisodes(
    channel: Channel,
    movies: List<Movie>,
    onMovieClick: (Movie) -> Unit,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // Expanded layouts shrink the factor-based height by 32dp, and other widths grow it by 32dp.
    // If getWidthDp(factor = .5625f) gives 202dp, the image is 234dp tall.
    val height: Dp = when {
        windowWidthSize.isWidthSizeExpanded -> getWidthDp(factor = .4482f) - 32.dp
        else -> getWidthDp(factor = .5625f) + 32.dp
    }
    // The URL is requested by the computed height in pixels, using the Background image type for
    // both width classes.
    val imageUrl = channel.image.getImageUrl(height.toPx(), Image.Type.Background)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Horizontal padding of 16dp applies to both the text column and the image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (windowWidthSize.isWidthSizeExpanded) {
                // On expanded widths, the text takes 40% of the row and matches the image height,
                // so the vertically centred text lines up with the picture.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.4f)
                        .height(height),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is capped at two lines and the description at four, so long
                    // channel text cannot overflow the fixed height.
                    Text(
                        text = channel.title,
                        modifier = Modifier,
                        color = colorsMaterialTheme().onPrimary,
                        fontWeight = FontWeight.Bold,
                        maxLines = 2,
                        style = typographyMaterialTheme().bodyMedium,
                    )
                    Text(
                        text = channel.shortDescription,
                        modifier = Modifier,
                        color = colorsMaterialTheme().onSurfaceVariant,
                        maxLines = 4,
                        style = typographyMaterialTheme().bodyMedium,
                    )
                }
                // A 32dp gap separates the text from the image; it exists only when the text
                // column does.
                Spacer(Modifier.width(32.dp))
            }
            // weight(1f) lets the image take whatever width remains: the full padded row on narrow
            // screens, or about 60% minus the gap on expanded ones.
            AsyncImageWithBlur(
                channel.title,
                imageUrl,
                Modifier.weight(1f).height(height),
            )
        }
        // Extra vertical spacing before the carousel is added only in the side-by-side layout.
        if (windowWidthSize.isWidthSizeExpanded) {
            Spacer(Modifier.height(32.dp))
        }
        // On expanded widths, title and subtitle are null because the text column above already
        // shows them. On narrower widths, the carousel header carries them in the onSurfaceVariant
        // titleMedium style.
        CarouselContentBasic(
            contents = movies,
            onSeeMoreClick = onSeeMoreClick,
            showArrowIcon = false,
            subTitle = if (windowWidthSize.isWidthSizeExpanded) null
                else channel.shortDescription,
            title = if (windowWidthSize.isWidthSizeExpanded) null else channel.title,
            modifier = Modifier,
            subTitleTextStyle = typographyMaterialTheme().titleMedium,
            subTitleColor = colorsMaterialTheme().onSurfaceVariant,
        ) { index, movie ->
            CarouselMovieItemCardsHomeProgramHighlightWithEpisodes(
                movie = movie,
                onClick = { onMovieClick(movie) },
                windowWidthSize = windowWidthSize,
                modifier = Modifier,
            )
        }
    }
}
