/*
 * Builds the Compose cards used in the movie and channel carousels. Most public functions choose
 * sizes from CardStyle.isLarge, build a content lambda with a matching Carousel…Content function,
 * and pass it to CarouselContentItemCardBasic together with the click handler. The channel banner
 * and the rank label lay out their own children directly. No state is kept here; colours,
 * typography and shapes are read from AppColors, AppTypography and currentShapes during
 * composition.
 */
package app.ui.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.config.CardStyle
import app.config.getWidthDp
import app.config.toPx
import app.model.Channel
import app.model.ImageType
import app.model.Movie
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.currentShapes
import app.ui.image.RemoteImage

/**
 * The width and height defaults are chosen from windowWidthSize when the function is called:
 * 156×280 dp when large, 115×208 dp otherwise, and a caller may override either. The same height
 * goes to both the card and CarouselMovieItemBasicContent, so one override changes both. Unlike
 * the other builders it takes no onClick, and it forwards enabled, selected and a possibly null
 * imageType unchanged.
 */
@Composable
fun carouselMovieItemBasic(
    movie: Movie,
    windowWidthSize: CardStyle,
    modifier: Modifier,
    imageType: ImageType? = ImageType.Background,
    width: Dp = if (windowWidthSize.isLarge) {
        156.dp
    } else {
        115.dp
    },
    height: Dp = if (windowWidthSize.isLarge) {
        280.dp
    } else {
        208.dp
    },
    enabled: Boolean = true,
    selected: Boolean = true,
    content: @Composable CarouselScopeInstance.() -> Unit = CarouselComposables.emptyContent,
) = CarouselContentItemCardContentBasic(
    movie = movie,
    width = width,
    height = height,
    windowWidthSize = windowWidthSize,
    modifier = modifier,
    imageType = imageType,
    enabled = enabled,
    selected = selected,
    content = CarouselMovieItemBasicContent(
        movie = movie,
        height = height,
        content = content
    )
)

/**
 * event movie item
 */
@Composable
fun carouselMovieItemCardsHomeEvents(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: CardStyle,
    modifier: Modifier
) = CarouselContentItemCardBasic(
    modifier = modifier,
    onClick = onClick,
    content = CarouselMovieEventsContent(
        movie = movie,
        windowWidthSize = windowWidthSize
    )
)

/**
 * Here the size is fixed in the body rather than in parameters, so callers cannot change it:
 * 188×336 dp on large layouts, 118×214 dp otherwise, passed to the highlights content together
 * with the caller's modifier.
 */
@Composable
fun carouselMovieItemCardsHomeHighlights(
    movie: Movie, onClick: () -> Unit, windowWidthSize: CardStyle, modifier: Modifier
) {
    val width = if (windowWidthSize.isLarge) {
        188.dp
    } else {
        118.dp
    }
    val height = if (windowWidthSize.isLarge) {
        336.dp
    } else {
        214.dp
    }
    CarouselContentItemCardBasic(
        modifier = modifier,
        onClick = onClick,
        content = CarouselMovieHighlightsContent(
            movie = movie, windowWidthSize = windowWidthSize, modifier = modifier, width = width, height = height
        )
    )
}

/**
 * A thin wrapper: the click handler stays on the outer card, and the movie, layout style and
 * modifier go to the highlight content builder.
 */
@Composable
fun carouselMovieItemCardsHomeProgramHighlightWithEpisodes(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: CardStyle,
    modifier: Modifier
) = CarouselContentItemCardBasic(
    modifier = modifier,
    onClick = onClick,
    content = CarouselHighlightItemContent(
        movie = movie,
        windowWidthSize = windowWidthSize,
        modifier = modifier
    )
)

/**
 * A thin wrapper that pairs the outer clickable card with the keep-watching content, forwarding
 * only the movie and layout style.
 */
@Composable
fun carouselMovieItemCardsKeepWatching(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: CardStyle,
    modifier: Modifier
) = CarouselContentItemCardBasic(
    modifier = modifier,
    onClick = onClick,
    content = CarouselKeepWatchingItemContent(
        movie = movie,
        windowWidthSize = windowWidthSize
    )
)

/**
 * A thin wrapper that pairs the clickable card with the columnist content, forwarding only the
 * movie and layout style.
 */
@Composable
fun carouselMovieItemColumnistDetails(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: CardStyle,
    modifier: Modifier
) = CarouselContentItemCardBasic(
    modifier = modifier,
    onClick = onClick,
    content = CarouselMovieColumnistContent(
        movie = movie,
        windowWidthSize = windowWidthSize
    )
)

/**
 * A thin wrapper for the landscape layout: the click goes to the card, and the movie and style go
 * to the content.
 */
@Composable
fun carouselMovieItemLandscape(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: CardStyle,
    modifier: Modifier
) = CarouselContentItemCardBasic(
    modifier = modifier, onClick = onClick, content = CarouselMovieLandscapeContent(
        movie = movie, windowWidthSize = windowWidthSize
    )
)

/**
 * The only card builder that forwards a position index, which is passed to the popular-movie
 * content builder with the movie and style.
 */
@Composable
fun carouselMovieItemPopularMovie(
    movie: Movie,
    onClick: () -> Unit,
    index: Int,
    windowWidthSize: CardStyle,
    modifier: Modifier
) = CarouselContentItemCardBasic(
    modifier = modifier, onClick = onClick, content = CarouselMovieItemPopularMovieContent(
        movie = movie, windowWidthSize = windowWidthSize, index = index
    )
)

/**
 * A thin wrapper for the program-details layout, forwarding the movie and style to its content.
 */
@Composable
fun carouselMovieItemProgramDetails(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: CardStyle,
    modifier: Modifier
) = CarouselContentItemCardBasic(
    modifier = modifier, onClick = onClick, content = CarouselMovieItemProgramDetailsContent(
        movie = movie, windowWidthSize = windowWidthSize
    )
)

/**
 * A thin wrapper for the program-highlight layout, forwarding the movie and style to its content.
 */
@Composable
fun carouselMovieItemProgramHighlight(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: CardStyle,
    modifier: Modifier
) = CarouselContentItemCardBasic(
    modifier = modifier, onClick = onClick, content = CarouselMovieItemProgramHighlightContent(
        movie = movie, windowWidthSize = windowWidthSize
    )
)

/**
 * Clickable channel banner with title, description and a see-more button.
 */
@Composable
fun carouselMovieProgramParallaxHighlightItem(
    channel: Channel,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: CardStyle,
    modifier: Modifier
) {
    // Combined with fillMaxWidth, this ratio sets the banner height to width divided by ratio: a
    // 900 dp wide large layout gives 300 dp, and a 360 dp wide small one gives about 203 dp.
    val aspectRatio = if (windowWidthSize.isLarge) {
        3f
    } else {
        1.77f
    }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clickable(onClick = onSeeMoreClick), contentAlignment = Alignment.TopStart
    ) {
        // The requested image width is taken from the aspect ratio through getWidthDp and toPx;
        // Crop then fills the whole box, cutting off whatever falls outside the ratio.
        RemoteImage(
            url = channel.image2.getUrl(width = aspectRatio.getWidthDp().toPx(), type = ImageType.PortraitArt),
            modifier = Modifier
                .matchParentSize()
                .testTag("CarouselMovieItem.CarouselMovieProgramParallaxHighlightItem.image"),
            contentScale = ContentScale.Crop
        )
        // The column fills the same bounds as the image, so the text and button are drawn over the
        // picture, inset by 16 dp.
        Column(
            modifier = Modifier
                .matchParentSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the ones before and after the button have equal weight, so the free
            // height is split into three equal gaps and the text and button stay evenly spread
            // whatever the banner height.
            Spacer(modifier = Modifier.weight(1F))
            Text(
                text = channel.title2,
                color = AppColors.current.onPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.currentTypography.titleSmall
            )
            // When the description is empty, both the description and its 16 dp gap are left out,
            // so the weighted spacers take up that space instead.
            if (channel.shortDescription2.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = channel.shortDescription2,
                    color = AppColors.current.onPrimary,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTypography.currentTypography.bodyLarge
                )
            }
            Spacer(modifier = Modifier.weight(1F))
            // The button calls the same onSeeMoreClick as the clickable box, so a tap on the
            // button and a tap elsewhere on the banner do the same thing.
            Button(
                onClick = onSeeMoreClick,
                shape = currentShapes.small,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.current.secondary
                ),
                content = CarouselComposables.seeMoreButtonContent
            )
            Spacer(modifier = Modifier.weight(1F))
        }
    }
}

@Composable
fun rankPositionText(rankPosition: String, modifier: Modifier) {
    val underlineColor = AppColors.current.secondary
    // The gap uses two spaces per character, capped at six: "7" gives 2, "12" gives 4, and "123"
    // or anything longer gives 6. An empty string falls into the else branch and also gets 6.
    // Because the spaces are underlined, they draw a coloured bar roughly as wide as the number.
    val underlineGap = when (rankPosition.length) {
        1 -> "  "
        2 -> "    "
        3 -> "      "
        else -> "      "
    }
    // The two Texts are emitted without a container of their own, so the caller's layout decides
    // how the bar and the number sit relative to each other; both receive the same modifier plus
    // an 8 dp start padding.
    Text(
        modifier = modifier.padding(start = 8.dp),
        text = underlineGap,
        color = underlineColor,
        fontWeight = FontWeight.Bold,
        style = AppTypography.currentTypography.titleMedium,
        textDecoration = TextDecoration.Underline
    )
    Text(
        modifier = modifier.padding(start = 8.dp),
        text = rankPosition,
        color = AppColors.current.onPrimary,
        fontWeight = FontWeight.Bold,
        style = AppTypography.currentTypography.titleMedium
    )
}
