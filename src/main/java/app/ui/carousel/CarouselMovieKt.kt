/*
 * Maps each movie carousel style to a composable that takes the items, click handlers, a CardStyle
 * and a Modifier. Most entries are thin wrappers that pass their items to CarouselContentBasic or
 * CarouselHomeEvents, together with a content block built by a matching factory from onMovieClick
 * and carouselConfig. Item rendering therefore lives in those factories. The two program-highlight
 * layouts also draw the channel's image2 artwork and branch on carouselConfig.isTablet for
 * placement, image size and where title2 and shortDescription2 appear. Nothing is remembered
 * between calls, so every layout value is recomputed from the arguments on each recomposition.
 */
package app.ui.carousel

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
import androidx.compose.ui.unit.dp
import app.config.CardStyle
import app.config.getWidthDp
import app.config.toPx
import app.model.Channel
import app.model.ContentItem
import app.model.ImageType
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.common.ClickHandler
import app.ui.image.ImageWithBlur
import image.AsyncImage

/**
 * Alignment.Start and 320.dp are passed positionally between named arguments. Kotlin accepts this
 * only while each named argument before them stays at its declared position in CarouselHomeEvents,
 * so reordering the named arguments breaks compilation.
 */
@Composable
internal fun CarouselMovieCardsHomeEvents(
  channel: Channel,
  items: List<ContentItem>,
  onMovieClick: ClickHandler,
  onSeeMoreClick: () -> Unit,
  carouselConfig: CardStyle,
  modifier: Modifier,
) = CarouselHomeEvents(
  Alignment.Start,
  channel = channel,
  items = items,
  onSeeMoreClick = onSeeMoreClick,
  320.dp,
  modifier = modifier,
  carouselConfig = carouselConfig,
  content = MovieCardsHomeContent(
    onMovieClick = onMovieClick,
    carouselConfig = carouselConfig,
  ),
)

/**
 * The bare true fills the third parameter of CarouselContentBasic. Every simple wrapper in this
 * file passes true there, while both program-highlight layouts pass false.
 */
@Composable
internal fun CarouselMovieCardsHomeHighlights(
  items: List<ContentItem>,
  onMovieClick: ClickHandler,
  onSeeMoreClick: () -> Unit,
  title: String,
  carouselConfig: CardStyle,
  modifier: Modifier,
) = CarouselContentBasic(
  items = items,
  onSeeMoreClick = onSeeMoreClick,
  true,
  description = null,
  title = title,
  modifier = modifier,
  content = MovieHighlightsContent(
    onMovieClick = onMovieClick,
    carouselConfig = carouselConfig,
  ),
)

/**
 * On tablets, channel text sits in a column beside the image. On phones, the image fills the row
 * and the text moves into the carousel header below it.
 */
@Composable
internal fun CarouselMovieCardsHomeProgramHighlightWithEpisodes(
  channel: Channel,
  items: List<ContentItem>,
  onMovieClick: ClickHandler,
  onSeeMoreClick: () -> Unit,
  carouselConfig: CardStyle,
  modifier: Modifier,
) {
  val isTablet = carouselConfig.isTablet
  // Both branches depend on getWidthDp. For example, if getWidthDp(0.5625f) returned 200.dp on a
  // phone, the height would be 232.dp. The text column and the image share this height so that
  // they line up.
  val height =
    if (isTablet) {
      getWidthDp(0.4482f) - 32.dp
    } else {
      32.dp + getWidthDp(0.5625f)
    }
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(
      modifier =
        Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp), horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
    ) {
      if (isTablet) {
        // fillMaxWidth(.4f) takes 40% of the row's padded width. The weighted image is measured
        // after the unweighted children and gets what remains. For example, with an 800dp inner
        // width, the text takes 320dp, the spacer 32dp and the image 448dp.
        Column(
          modifier = Modifier
            .fillMaxWidth(.4f)
            .height(height),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.Start,
        ) {
          Text(
            text = channel.title2,
            modifier = Modifier,
            color = AppColors.onPrimary,
            fontWeight = FontWeight.Bold,
            maxLines = 2,
            style = AppTypography.bodyMedium,
          )
          Text(
            text = channel.shortDescription2,
            modifier = Modifier,
            color = AppColors.onSurfaceVariant,
            maxLines = 4,
            style = AppTypography.bodyMedium,
          )
        }
        Spacer(modifier = Modifier.width(32.dp))
      }
      // The image is requested at the shared height converted to pixels, with the Background type,
      // so the fetched size follows the same branch as the layout.
      ImageWithBlur(
        modifier = Modifier
          .weight(1f)
          .height(height),
        imageUrl = channel.image2.imageUrl(height.toPx(), ImageType.Background),
        contentDescription = channel.title2,
      )
    }
    // This gap appears only on tablets, where the carousel follows the image-and-text row
    // directly.
    if (isTablet) {
      Spacer(modifier = Modifier.height(32.dp))
    }
    // On tablets, title and description are null because the same channel text is already shown
    // beside the image. Passing them here as well would show the text twice.
    CarouselContentBasic(
      items = items,
      onSeeMoreClick = onSeeMoreClick,
      false,
      textColor = AppColors.onSurfaceVariant,
      description = if (isTablet) null else channel.shortDescription2,
      title = if (isTablet) null else channel.title2,
      modifier = Modifier,
      titleTextStyle = AppTypography.titleMedium,
      content = ProgramHighlightContent(
        onMovieClick = onMovieClick,
        carouselConfig = carouselConfig,
      ),
    )
  }
}

/**
 * Same wrapper shape as CarouselMovieCardsHomeHighlights. Only the content factory changes, so
 * card appearance is decided in KeepWatchingContent.
 */
@Composable
internal fun CarouselMovieCardsKeepWatching(
  items: List<ContentItem>,
  onMovieClick: ClickHandler,
  onSeeMoreClick: () -> Unit,
  title: String,
  carouselConfig: CardStyle,
  modifier: Modifier,
) = CarouselContentBasic(
  items = items,
  onSeeMoreClick = onSeeMoreClick,
  true,
  description = null,
  title = title,
  modifier = modifier,
  content = KeepWatchingContent(
    onMovieClick = onMovieClick,
    carouselConfig = carouselConfig,
  ),
)

/**
 * Same wrapper shape; cards come from MovieColumnistDetailsLambda.
 */
@Composable
internal fun CarouselMovieColumnistDetails(
  items: List<ContentItem>,
  onMovieClick: ClickHandler,
  onSeeMoreClick: () -> Unit,
  title: String,
  carouselConfig: CardStyle,
  modifier: Modifier,
) = CarouselContentBasic(
  items = items,
  onSeeMoreClick = onSeeMoreClick,
  true,
  description = null,
  title = title,
  modifier = modifier,
  content = MovieColumnistDetailsLambda(
    onMovieClick = onMovieClick,
    carouselConfig = carouselConfig,
  ),
)

/**
 * Same wrapper shape; cards come from MovieLandscapeLambda.
 */
@Composable
internal fun CarouselMovieLandscape(
  items: List<ContentItem>,
  onMovieClick: ClickHandler,
  onSeeMoreClick: () -> Unit,
  title: String,
  carouselConfig: CardStyle,
  modifier: Modifier,
) = CarouselContentBasic(
  items = items,
  onSeeMoreClick = onSeeMoreClick,
  true,
  description = null,
  title = title,
  modifier = modifier,
  content = MovieLandscapeLambda(
    onMovieClick = onMovieClick,
    carouselConfig = carouselConfig,
  ),
)

/**
 * Same wrapper shape; cards come from PopularMovieLambda.
 */
@Composable
internal fun CarouselMoviePopularMovie(
  items: List<ContentItem>,
  onMovieClick: ClickHandler,
  onSeeMoreClick: () -> Unit,
  title: String,
  carouselConfig: CardStyle,
  modifier: Modifier,
) = CarouselContentBasic(
  items = items,
  onSeeMoreClick = onSeeMoreClick,
  true,
  description = null,
  title = title,
  modifier = modifier,
  content = PopularMovieLambda(
    onMovieClick = onMovieClick,
    carouselConfig = carouselConfig,
  ),
)

/**
 * Same wrapper shape; cards come from CarouselMovieDetailsLambda.
 */
@Composable
internal fun CarouselMovieProgramDetails(
  items: List<ContentItem>,
  onMovieClick: ClickHandler,
  onSeeMoreClick: () -> Unit,
  title: String,
  carouselConfig: CardStyle,
  modifier: Modifier,
) = CarouselContentBasic(
  items = items,
  onSeeMoreClick = onSeeMoreClick,
  true,
  description = null,
  title = title,
  modifier = modifier,
  content = CarouselMovieDetailsLambda(
    onMovieClick = onMovieClick,
    carouselConfig = carouselConfig,
  ),
)

/**
 * Draws the channel artwork full width and lays the carousel, with the channel title and
 * description, over its lower edge.
 */
@Composable
internal fun CarouselMovieProgramHighlight(
  channel: Channel,
  items: List<ContentItem>,
  onMovieClick: ClickHandler,
  onSeeMoreClick: () -> Unit,
  carouselConfig: CardStyle,
  modifier: Modifier,
) {
  val isTablet = carouselConfig.isTablet
  // Portrait art on phones, banner on tablets
  val aspectRatio = if (!isTablet) .7f else 1.77f
  // The requested image size is getWidthDp called with the aspect ratio itself, converted to
  // pixels. One value is reused for both image types.
  val imageSizePx = getWidthDp(aspectRatio).toPx()
  // Box draws children in order, so the carousel added after the image is painted on top of it,
  // anchored at BottomStart.
  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    val imageUrl =
      if (!isTablet) {
        channel.image2.imageUrl(imageSizePx, ImageType.PortraitArt)
      } else {
        channel.image2.imageUrl(imageSizePx, ImageType.Banner)
      }
    // aspectRatio sets height to width divided by the ratio. A 360dp-wide phone gives about 514dp
    // of height, and a 1000dp-wide tablet about 565dp. Compose UI tests match on the tag string,
    // so renaming it changes any lookup by this value.
    AsyncImage(
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(aspectRatio)
        .testTag("CarouselMovie.CarouselMovieProgramHighlight.image"),
      model = imageUrl,
      contentScale = ContentScale.Crop,
    )
    CarouselContentBasic(
      items = items,
      onSeeMoreClick = onSeeMoreClick,
      false,
      description = channel.shortDescription2,
      title = channel.title2,
      modifier = Modifier.align(Alignment.BottomStart),
      titleTextStyle = AppTypography.titleMedium,
      content = CarouselMovieHighlightLambda(
        onMovieClick = onMovieClick,
        carouselConfig = carouselConfig,
      ),
    )
  }
}
