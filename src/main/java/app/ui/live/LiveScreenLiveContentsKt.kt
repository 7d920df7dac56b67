/*
 * Renders the live contents from the live UI state: a loading view while contents load, an empty
 * view when the list is empty, and otherwise one card per item, with a 16 dp spacer before each
 * card and one after the last. Each card maps its ApiResponse into a ContentItem for the
 * horizontal carousel item. The card whose pid matches the player's current content gets a
 * background and a selection overlay. Song items also get a label overlay at the bottom.
 */
package app.ui.live

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.R
import app.config.CardStyle
import app.config.verticalGradientBackground
import app.model.ContentItem
import app.model.Song
import app.player3.ApiResponse
import app.player3.EpisodeState
import app.theme.AppColors
import app.theme.currentShapes
import app.theme.currentTypography
import app.ui.HomeLoading
import app.ui.carousel.CarouselContentHorizontalItem
import kotlinx.coroutines.flow.StateFlow

@Composable
fun liveContents(
  onContentClick: (ApiResponse) -> Unit,
  uiLiveState: StateFlow<LiveUiState>,
  uiPlayerState: StateFlow<EpisodeState>,
  cardStyle: CardStyle,
  modifier: Modifier
) {
  // Both flows are collected, so the list recomposes when either the live contents or the playing
  // episode changes.
  val uiState = uiLiveState.collectAsState()
  val playerState = uiPlayerState.collectAsState()
  // Loading wins: the contents list is not checked while the flag is set.
  if (uiState.value.liveContentIsLoading) {
    HomeLoading(modifier = modifier)
  } else {
    if (uiState.value.liveContents.isEmpty()) {
      LiveScreenEmptyView(false, modifier, null)
    } else {
      uiState.value.liveContents.forEach { item ->
        Spacer(modifier = Modifier.height(16.dp))
        liveContent(
          item = item,
          isSelected = playerState.value.content.pid == item.pid,
          onContentClick = onContentClick,
          cardStyle = cardStyle,
          modifier = modifier
        )
      }
      Spacer(modifier = Modifier.height(16.dp))
    }
  }
}

@Composable
fun liveContent(
  item: ApiResponse,
  isSelected: Boolean,
  onContentClick: (ApiResponse) -> Unit,
  cardStyle: CardStyle,
  modifier: Modifier
) {
  // The same size goes to the carousel item and to both overlays, which use it as the width of the
  // card's leading region.
  val itemSize = 160.dp
  // Keyed on onContentClick, so the wrapper lambda is reused across recompositions until the
  // callback itself changes.
  val onContentItemClick: (ApiResponse) -> Unit = remember(onContentClick) {
    { content -> onContentClick(content) }
  }
  Box(
    modifier = modifier
      .clip(shape = currentShapes.extraSmall)
      .let {
        // Clip runs before background, so the selected colour follows the card's shape.
        if (isSelected) {
          it.background(AppColors.current.primary)
        } else {
          it
        }
      },
    contentAlignment = Alignment.TopStart
  ) {
    val contentItem = ContentItem(
      description = item.description,
      formattedDate = item.formattedDate,
      formattedDuration = item.formattedDuration,
      image = item.image,
      isRestrictedContent = item.isRestrictedContent,
      orderWeight = item.orderWeight,
      pid = item.pid,
      routeType = item.routeType,
      serviceId = "AGORA",
      title = item.title,
      isUserHasRights = item.isUserHasRights,
      verboseDate = item.verboseDate
    )
    CarouselContentHorizontalItem(
      item = contentItem,
      onItemClick = {
        onContentItemClick(item)
      },
      cardStyle = cardStyle,
      isContentTypeVisible = false,
      isTranslucent = true,
      modifier = Modifier.fillMaxWidth(),
      itemSize = itemSize
    )
    // Overlays are declared after the card in the same Box, so they are drawn on top of it.
    if (isSelected) {
      liveContentsSelected(itemSize)
    }
    // Chosen by the runtime type of the response.
    if (item is Song) {
      liveContentsSong(itemSize)
    }
  }
}

@Composable
fun BoxScope.liveContentsSelected(itemSize: Dp) {
  // Matches the card's size; start padding of itemSize (160 dp) skips the leading region, and the
  // 14 dp end padding keeps the icon off the edge.
  Box(
    modifier = Modifier
      .matchParentSize()
      .padding(start = itemSize, end = 14.dp),
    contentAlignment = Alignment.TopStart
  ) {
    // A 2 dp bar at the start of the padded area; the padding before the background insets it 16
    // dp at the top and bottom.
    Box(
      modifier = Modifier
        .fillMaxHeight()
        .width(2.dp)
        .padding(vertical = 16.dp)
        .background(AppColors.current.secondary)
    )
    // Pause icon centred on the right edge; a null content description leaves it out of
    // accessibility services.
    Image(
      modifier = Modifier
        .size(32.dp)
        .align(Alignment.CenterEnd),
      painter = painterResource(id = R.drawable.content_player_pause_white),
      contentDescription = null
    )
  }
}


@Composable
fun BoxScope.liveContentsSong(itemSize: Dp) {
  // Spans only the leading itemSize of the card at its bottom-left, fading from transparent into
  // surfaceVariant behind the label.
  Box(
    modifier = Modifier
      .width(itemSize)
      .wrapContentHeight()
      .verticalGradientBackground(
        colors = listOf(
          Color.Transparent,
          AppColors.current.surfaceVariant
        )
      )
      .align(Alignment.BottomStart),
    contentAlignment = Alignment.TopStart
  ) {
    // The outer 4 dp padding acts as a margin, then the clip and background form a chip with 4 dp
    // of horizontal inner spacing around the text.
    Text(
      modifier = Modifier
        .padding(all = 4.dp)
        .clip(
          shape = currentShapes.extraSmall
        )
        .background(
          color = AppColors.current.surface
        )
        .padding(
          horizontal = 4.dp
        )
        .align(
          alignment = Alignment.CenterStart
        ),
      text = stringResource(id = R.string.player_live_epg),
      color = AppColors.current.onPrimary,
      fontWeight = FontWeight.Medium,
      style = currentTypography.bodySmall
    )
  }
}
