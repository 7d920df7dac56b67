/*
 * Builds the Compose cards shown in movie carousels, plus one full-width channel highlight. Most
 * public entry points wrap CarouselMovieItemBasic in CarouselContentItemCardBasic. That wrapper
 * takes the click handler and the caller's modifier, so the entry points differ only in the image
 * type, sizes or flags they pass. CarouselMovieItemBasic hands everything to
 * CarouselContentItemCardContentBasic and layers an optional progress bar and any caller overlay
 * above the image. The parallax highlight lays out its own image, centered text and button, and
 * RankPositionText stacks a number over an underlined blank run.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.model.Channel
import com.telsano.sydaro.domain.model.Movie
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize
import com.telsano.sydaro.domain.ui.util.getWidthDp
import com.telsano.sydaro.domain.ui.util.toPx

/**
 * Uses every default of CarouselMovieItemBasic: background art, 280x156 dp on expanded widths or
 * 208x115 dp otherwise, and the verbose date. The caller's modifier goes only to the card wrapper,
 * and the inner item gets a fresh Modifier.
 */
@Composable
fun CarouselMovieItemLandscape(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentItemCardBasic(
        onClick,
        modifier,
        content = {
            CarouselMovieItemBasic(
                movie,
                windowWidthSize,
                Modifier
            )
        }
    )
}

/**
 * Renders the standard card and overlays the rank number, turned into a string, through the image
 * overlay slot.
 */
@Composable
fun CarouselMovieItemPopularMovie(
    movie: Movie,
    onClick: () -> Unit,
    rankPosition: Int,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentItemCardBasic(
        onClick,
        modifier,
        content = {
            Box {
                // The overlay lambda runs in the image BoxScope after the progress bar, so the
                // rank is drawn on top of it; "it" is the modifier that slot provides.
                CarouselMovieItemBasic(
                    movie,
                    windowWidthSize,
                    Modifier,
                    withPlay = false,
                    aboveImageContent = {
                        RankPositionText(rankPosition.toString(), it)
                    }
                )
            }
        }
    )
}

/**
 * With withPlay equal to its default, this produces the same card as CarouselMovieItemLandscape.
 */
@Composable
fun CarouselMovieItemColumnistDetails(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentItemCardBasic(
        onClick,
        modifier,
        content = {
            CarouselMovieItemBasic(
                movie,
                windowWidthSize,
                Modifier,
                withPlay = false
            )
        })
}

/**
 * Identical to the highlight variant below except for withVerboseDate, which is true here (the
 * default) and false there.
 */
@Composable
fun CarouselMovieItemProgramDetails(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentItemCardBasic(
        onClick,
        modifier,
        content = {
            CarouselMovieItemBasic(
                movie,
                windowWidthSize,
                Modifier,
                withVerboseDate = true
            )
        }
    )
}

@Composable
fun CarouselMovieItemProgramHighlight(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentItemCardBasic(
        onClick,
        modifier,
        content = {
            CarouselMovieItemBasic(
                movie,
                windowWidthSize,
                Modifier,
                withVerboseDate = false
            )
        }
    )
}

/**
 * Full-width channel banner whose height follows the aspect ratio: 3:1 when the width is expanded,
 * 1.77:1 otherwise.
 */
@Composable
fun CarouselMovieProgramParallaxHighlightItem(
    channel: Channel,
    onSeeMoreClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    val aspectRatio: Float = if (windowWidthSize.isWidthSizeExpanded) 3f else 1.77f
    // The result of getWidthDp for the chosen ratio, converted to pixels, sets the width requested
    // from getImageUrl.
    val widthPx = getWidthDp(aspectRatio).toPx()
    // The whole banner and the button both call onSeeMoreClick, so a tap anywhere on it does the
    // same thing.
    Box(
        modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clickable(
                onClick = { onSeeMoreClick() }
            )
    ) {
        // The null contentDescription marks the image as decorative, and Crop fills the box
        // without distorting the image.
        AsyncImage(
            model = channel.image.getImageUrl(widthPx, Image.Type.PortraitArt),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .testTag("CarouselMovieItem.CarouselMovieProgramParallaxHighlightItem.image"),
            contentScale = ContentScale.Crop
        )
        // The column covers the image with a 16 dp inset, so the text and button sit on top of the
        // artwork.
        Column(
            modifier = Modifier
                .matchParentSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The three weight(1f) spacers split the leftover height into equal gaps: above the
            // title, between the text block and the button, and below the button.
            Spacer(Modifier.weight(1f))
            Text(
                channel.title,
                color = colorsMaterialTheme().onPrimary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = typographyMaterialTheme().titleSmall
            )
            // The description and its 16 dp gap appear only when the text is non-empty, so a blank
            // description leaves no extra space.
            if (channel.shortDescription.isNotEmpty()) {
                Spacer(Modifier.height(16.dp))
                Text(
                    channel.shortDescription,
                    color = colorsMaterialTheme().onPrimary,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = typographyMaterialTheme().bodyLarge
                )
            }
            Spacer(Modifier.weight(1f))
            // The button label is upper-cased from the string resource when it is composed.
            Button(
                shape = shapesMaterialTheme().small,
                colors = ButtonDefaults.buttonColors(containerColor = colorsMaterialTheme().secondary),
                content = {
                    Text(text = stringResource(R.string.button_see_more).uppercase())
                },
                onClick = { onSeeMoreClick() }
            )
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Same as the landscape card, with default sizes and flags.
 */
@Composable
fun CarouselMovieItemCardsKeepWatching(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentItemCardBasic(
        onClick,
        modifier,
        content = {
            CarouselMovieItemBasic(
                movie,
                windowWidthSize,
                Modifier
            )
        }
    )
}

/**
 * Compact sizes are exactly half the expanded ones: 140x78 dp against 280x156 dp.
 */
@Composable
fun CarouselMovieItemCardsHomeEvents(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    CarouselContentItemCardBasic(
        onClick,
        modifier,
        content = {
            CarouselMovieItemBasic(
                movie,
                windowWidthSize,
                Modifier,
                height = if (windowWidthSize.isWidthSizeExpanded) 156.dp else 78.dp,
                width = if (windowWidthSize.isWidthSizeExpanded) 280.dp else 140.dp
            )
        }
    )
}

/**
 * Uses landscape art at 336x188 dp on expanded widths or 214x118 dp otherwise.
 */
@Composable
fun CarouselMovieItemCardsHomeHighlights(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    val isWidthSizeExpanded = windowWidthSize.isWidthSizeExpanded
    val height: Dp = if (isWidthSizeExpanded) 188.dp else 118.dp
    val width: Dp = if (isWidthSizeExpanded) 336.dp else 214.dp

    // The caller's modifier is applied both to the card wrapper and to the inner item.
    CarouselContentItemCardBasic(
        onClick,
        modifier,
        content = {
            CarouselMovieItemBasic(
                movie,
                windowWidthSize,
                modifier,
                imageType = Image.Type.LandscapeArt,
                height = height,
                width = width
            )
        },
    )
}

@Composable
fun CarouselMovieItemCardsHomeProgramHighlightWithEpisodes(
    movie: Movie,
    onClick: () -> Unit,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // The caller's modifier is passed to the inner item as well as the wrapper; everything else
    // uses defaults.
    CarouselContentItemCardBasic(
        onClick,
        modifier,
        content = {
            CarouselMovieItemBasic(
                movie,
                windowWidthSize,
                modifier
            )
        }
    )
}

/**
 * The default sizes read windowWidthSize, which Kotlin allows because it is an earlier parameter.
 * They are worked out at each call unless the caller passes explicit values.
 */
@Composable
fun CarouselMovieItemBasic(
    movie: Movie,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
    imageType: Image.Type = Image.Type.Background,
    height: Dp = if (windowWidthSize.isWidthSizeExpanded) 156.dp else 115.dp,
    width: Dp = if (windowWidthSize.isWidthSizeExpanded) 280.dp else 208.dp,
    withFormattedDuration: Boolean = true,
    withPlay: Boolean = false,
    withVerboseDate: Boolean = true,
    aboveImageContent: @Composable BoxScope.(Modifier) -> Unit = {},
) {
    // The overlay handed down always holds the progress bar first and the caller's content second,
    // so caller content draws over the bar.
    CarouselContentItemCardContentBasic(
        movie,
        height,
        width,
        windowWidthSize,
        modifier,
        imageType = imageType,
        withFormattedDuration = withFormattedDuration,
        withPlay = withPlay,
        withVerboseDate = withVerboseDate,
        aboveImageContent = {
            movie.progress?.let {
                // Shown only when movie.progress is non-null. The bar is 5 dp tall and exactly as
                // wide as the card, anchored at the bottom center: white on 30% white. The
                // Material 2 indicator reads the value as a fraction from 0 to 1.
                LinearProgressIndicator(
                    progress = it,
                    modifier = Modifier
                        .height(5.dp)
                        .width(width)
                        .align(Alignment.BottomCenter)
                        .testTag("CarouselMovieItem.CarouselMovieItemBasic.Progress"),
                    color = Color.White,
                    backgroundColor = Color.White.copy(alpha = 0.3f)
                )
            }
            aboveImageContent.invoke(this@CarouselContentItemCardContentBasic, it)
        }
    )
}

/**
 * Emits two Text nodes with the same modifier and start padding into whatever layout calls it.
 * Inside the image Box they overlap, so the underline sits under the number.
 */
@Composable
fun RankPositionText(
    rankPosition: String,
    modifier: Modifier,
) {
    val length = rankPosition.length
    // Underlined blank run sized to the digit count, drawn beneath the rank number
    val digit = when (length) {
        1 -> "  "
        2 -> "    "
        else -> "      "
    }
    // Uses the theme's secondary color, so the underline color differs from the onPrimary number.
    Text(
        digit,
        modifier.padding(start = 8.dp),
        color = colorsMaterialTheme().secondary,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline,
        style = typographyMaterialTheme().titleMedium,
    )
    // Composed after the underline, so the number is drawn above it with the same style and bold
    // weight, which keeps the widths aligned.
    Text(
        rankPosition,
        modifier.padding(start = 8.dp),
        color = colorsMaterialTheme().onPrimary,
        fontWeight = FontWeight.Bold,
        style = typographyMaterialTheme().titleMedium,
    )
}
