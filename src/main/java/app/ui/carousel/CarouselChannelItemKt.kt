/*
 * Builds the carousel card variants as composables, each choosing sizes, image type and layout
 * from `cardStyle.isExpanded` and sometimes from the item's position or index. Most variants hand
 * off to `CarouselChannelItemBasic`, which wraps `CarouselChannelItemBasicContent` in the
 * clickable `CarouselContentItemCardBasic`, or to `CarouselChannelItemCategory` for icon and
 * avatar tiles. The program-highlight variants build their own `Row` or `Column` instead. Image
 * URLs are requested at the pixel size of the slot they fill, via `toPx`. No state is kept apart
 * from remembered no-op click lambdas; all clicks come from callbacks the caller passes in.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.config.CardStyle
import app.config.getWidthDp
import app.config.toPx
import app.model.Channel
import app.model.ContentItem
import app.model.Image
import app.model.ImageType
import app.theme.AppColors
import app.theme.AppTypography
import image.AsyncImageViews

@Composable
fun CarouselChannelItemAvatar(
  image: Image,
  onClick: () -> Unit,
  title: String,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  // One value serves as height, width and corner radius, so the avatar is a square whose corners
  // are as large as its side: 280dp when expanded, otherwise 104dp.
  val avatarSize = if (cardStyle.isExpanded) 280.dp else 104.dp
  // The arguments are positional, in `CarouselChannelItemCategory`'s order: image URL, scale,
  // weight, height, background, click, shape, style, title, width, modifier. The image URL is
  // sized to the avatar's pixel width.
  CarouselChannelItemCategory(
    image.imageUrl(avatarSize.toPx(), ImageType.Background),
    ContentScale.Crop,
    FontWeight.SemiBold,
    avatarSize,
    Color.Transparent,
    onClick,
    RoundedCornerShape(avatarSize),
    AppTypography.current().bodyMedium,
    title,
    avatarSize,
    modifier,
  )
}

@Composable
fun CarouselChannelItemBasic(
  content: ContentItem,
  width: Dp,
  onClick: () -> Unit,
  height: Dp,
  windowWidthSize: CardStyle,
  modifier: Modifier,
  imageType: ImageType = ImageType.Background,
  showTitle: Boolean = true,
  onPlayClick: @Composable () -> Unit = {},
) {
  // The outer card takes the click and the modifier, and the inner content only draws. The literal
  // `false` is passed straight through as the content's seventh argument.
  CarouselContentItemCardBasic(onClick, modifier) {
    CarouselChannelItemBasicContent(
      content,
      width,
      height,
      windowWidthSize,
      imageType,
      showTitle,
      false,
      onPlayClick,
    )
  }
}

@Composable
fun CarouselChannelItemCardsHomeAudio(
  width: Float,
  onClick: () -> Unit,
  modifier: Modifier,
  content: ContentItem,
  cardStyle: CardStyle,
) {
  // The width is scaled and then read directly as dp, so the caller's number becomes a dp value.
  // For example, width 1000 gives 170dp when expanded and 280dp otherwise. The same value is used
  // for both width and height, which makes the card square.
  val imageSize = ((if (cardStyle.isExpanded) .17f else .28f) * width).dp
  CarouselChannelItemBasic(
    content,
    imageSize,
    onClick,
    imageSize,
    cardStyle,
    modifier,
  )
}

@Composable
fun CarouselChannelItemCardsHomeCategories(
  content: ContentItem,
  onClick: () -> Unit,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  // Expanded cards are 156dp wide by 278dp tall with no title. Compact cards switch to a 60dp icon
  // tile on the primary colour, using `Fit` so the icon is not cropped.
  if (cardStyle.isExpanded) {
    CarouselChannelItemBasic(
      content,
      156.dp,
      onClick,
      278.dp,
      cardStyle,
      modifier,
      showTitle = false,
    )
  } else {
    val imageSize = 60.dp
    CarouselChannelItemCategory(
      content.image.imageUrl(imageSize.toPx(), ImageType.Icon),
      ContentScale.Fit,
      FontWeight.Normal,
      imageSize,
      AppColors.current().primary,
      onClick,
      RoundedCornerShape(imageSize),
      AppTypography.current().bodySmall,
      content.title,
      imageSize,
      modifier,
    )
  }
}

@Composable
fun CarouselChannelItemCardsHomeProgramHighlightOverlayText(
  channel: Channel,
  onSeeMoreClick: (Channel) -> Unit,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  // `getWidthDp` is given 0.4 when expanded and 1.375 when compact, and the result is used both as
  // the card's height and as the content's image size.
  val imageSize =
    getWidthDp(if (cardStyle.isExpanded) .4f else 1.375f)
  // `remember { {} }` keeps the same no-op lambda across recompositions, so tapping the card
  // itself does nothing. Only `onSeeMoreClick`, passed to the overlay content, reacts.
  CarouselContentItemCardBasic(
    remember { {} },
    modifier.height(imageSize),
  ) {
    CarouselChannelProgramOverlayContent(
      channel,
      imageSize,
      cardStyle,
      94.dp,
      132.dp,
      onSeeMoreClick,
    )
  }
}

@Composable
fun CarouselChannelItemCardsHomeProgramHighlightOverlayTextTextInfo(
  onSeeMoreClick: () -> Unit,
  cardStyle2: Boolean,
  shortDescription: String,
  title: String,
) {
  // Despite its name, this value is a width fraction, not an opacity. The title and description
  // span 60% of the width when `cardStyle2` is true, and the full width otherwise.
  val alpha: Float = if (cardStyle2) .6f else 1f
  Text(
    title,
    Modifier.fillMaxWidth(alpha),
    AppColors.current().onPrimary,
    fontWeight = FontWeight.Bold,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    textAlign = TextAlign.Center,
    style = AppTypography.current().bodyLarge,
  )
  // An empty description skips both the text and its 4dp spacer, so the title sits directly above
  // the 16dp gap before the button.
  if (shortDescription.isNotEmpty()) {
    Spacer(Modifier.height(4.dp))
    Text(
      shortDescription,
      Modifier
        .fillMaxWidth(alpha)
        .testTag("CarouselChannelItem.CarouselChannelItemCardsHomeProgramHighlightOverlayText.shortDescription"),
      AppColors.current().onPrimary,
      overflow = TextOverflow.Ellipsis,
      maxLines = 5,
      textAlign = TextAlign.Center,
      style = AppTypography.current().bodyMedium,
    )
  }
  Spacer(Modifier.height(16.dp))
  SeeMoreButton(onSeeMoreClick, Modifier)
  Spacer(Modifier.height(24.dp))
}

@Composable
fun CarouselChannelItemCardsHomeProgramHighlightSeparatedText(
  channel: Channel,
  onContentClick: () -> Unit,
  onSeeMoreClick: () -> Unit,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  // Expanded layout puts the text block (40% of the row) on the left and the image on the right,
  // with a 32dp gap. The compact layout stacks a full-width image above centred text.
  if (cardStyle.isExpanded) {
    val imageSize = getWidthDp(0.4604f) - 32.dp
    Row(
      modifier.fillMaxWidth().padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      CarouselChannelItemCardsHomeProgramHighlightSeparatedTextTextInfo(
        Alignment.Start,
        onContentClick,
        onSeeMoreClick,
        channel.shortDescription2,
        channel.title2,
        cardStyle,
        Modifier.fillMaxWidth(0.4f),
      )
      Spacer(Modifier.width(32.dp))
      // The image URL is requested at the image's height in pixels, because only the height is
      // fixed here.
      val imageUrl = channel.image2.imageUrl(imageSize.toPx(), ImageType.Background)
      // `weight(1f, false)` lets the image take up to the width left after the text and the
      // spacer, without forcing it to fill that width.
      AsyncImageViews.ImageWithBlur(
        Modifier.weight(1f, false).height(imageSize),
        channel.title2,
        imageUrl,
      )
    }
  } else {
    // In the compact layout the image is 32dp taller than the `getWidthDp(0.5062f)` value, whereas
    // the expanded layout subtracts 32dp from its value.
    val imageSize = 32.dp + getWidthDp(0.5062f)
    Column(
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.Start,
      modifier = modifier.fillMaxWidth(),
    ) {
      val imageUrl = channel.image2.imageUrl(imageSize.toPx(), ImageType.Background)
      AsyncImageViews.ImageWithBlur(
        Modifier.fillMaxWidth().height(imageSize),
        channel.title2,
        imageUrl,
      )
      CarouselChannelItemCardsHomeProgramHighlightSeparatedTextTextInfo(
        Alignment.CenterHorizontally,
        onContentClick,
        onSeeMoreClick,
        channel.shortDescription2,
        channel.title2,
        cardStyle,
        Modifier.fillMaxWidth(),
      )
    }
  }
}

@Composable
fun CarouselChannelItemCardsHomeProgramHighlightSeparatedTextTextInfo(
  horizontalAlignment: Alignment.Horizontal,
  onClick: () -> Unit,
  onClick2: () -> Unit,
  description: String,
  title: String,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  // Side padding is applied only in compact mode, where the column spans the full width.
  val padding = if (cardStyle.isExpanded) 0.dp else 16.dp
  // The column always aligns its children to the start. The `horizontalAlignment` parameter only
  // positions the button row: at the start in expanded mode and centred in compact mode.
  Column(
    verticalArrangement = Arrangement.spacedBy(8.dp),
    horizontalAlignment = Alignment.Start,
    modifier = modifier,
  ) {
    Text(
      title,
      Modifier.fillMaxWidth().padding(horizontal = padding),
      AppColors.current().onPrimary,
      fontWeight = FontWeight.Bold,
      maxLines = 2,
      textAlign = TextAlign.Center,
      style = AppTypography.current().bodyMedium,
    )
    Text(
      description,
      Modifier.fillMaxWidth().padding(horizontal = padding),
      AppColors.current().onPrimary,
      maxLines = 4,
      textAlign = TextAlign.Center,
      style = AppTypography.current().bodyMedium,
    )
    Row(
      horizontalArrangement = Arrangement.spacedBy(16.dp, horizontalAlignment),
      verticalAlignment = Alignment.CenterVertically,
      modifier = Modifier.fillMaxWidth(),
    ) {
      // The icon button fires `onClick` (the content action), and the see-more button fires
      // `onClick2`.
      IconButton(onClick, content = ComposeLambdas.iconButtonContent())
      SeeMoreButton(onClick2, Modifier)
    }
  }
}

@Composable
fun CarouselChannelItemCardsHomeTop10(
  content: ContentItem,
  isFirstItem: Boolean,
  onClick: () -> Unit,
  index: Int,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  val isExpanded = cardStyle.isExpanded
  // `padding` is never applied as padding. It is the card width in the expanded branch (250dp) and
  // the card height in the compact branch (88dp), so compact items are 120dp wide by 88dp tall.
  val imageSize = if (isExpanded) 340.dp else 120.dp
  val padding = if (isExpanded) 250.dp else 88.dp
  // Only the first item in expanded mode gets the large card: 340dp wide by 514dp tall, with the
  // top-10 overlay. Other expanded items get an outlined rank numeral, and every compact item uses
  // `CarouselTop10ItemContent`.
  if (isFirstItem && isExpanded) {
    CarouselChannelItemCardsHomeTop10FirstExpanded(
      imageSize,
      onClick,
      modifier,
      content,
      cardStyle,
    )
  } else if (isExpanded) {
    CarouselChannelItemCardsHomeTop10Expanded(
      content,
      imageSize,
      onClick,
      index,
      padding,
      cardStyle,
      modifier,
    )
  } else {
    CarouselChannelItemCardsHomeTop10Item(
      content,
      imageSize,
      onClick,
      index,
      padding,
      cardStyle,
      modifier,
    )
  }
}

@Composable
fun CarouselChannelItemCardsHomeTop10Expanded(
  content: ContentItem,
  height: Dp,
  onClick: () -> Unit,
  index: Int,
  width: Dp,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  // The box is wider than the card to leave room on its left for the numeral. Indices above 9 get
  // 250dp extra instead of 125dp. For example, index 3 with width 250dp gives 375dp, and index 10
  // gives 500dp.
  Box(
    modifier.height(height).width(width = (if (index > 9) 250.dp else 125.dp) + width),
    Alignment.TopStart,
  ) {
    // The index is drawn as a 2dp outline (a `Stroke` draw style), scaled by 2, pushed right by
    // 32dp (64dp for two digits) and shifted 30dp down. The card is then laid over it at the right
    // edge.
    Text(
      index.toString(),
      Modifier
        .align(Alignment.CenterStart)
        .scale(2f)
        .padding(start = if (index > 9) 64.dp else 32.dp)
        .offset(0.dp, 30.dp),
      AppColors.top10IndexColor,
      style = AppTypography.current().displayLarge.copy(
        drawStyle = Stroke(width = 2.dp.toPx().toFloat()),
      ),
      fontWeight = FontWeight.Bold,
      fontSize = 160.sp,
    )
    // The arguments are positional, in `CarouselChannelItemBasic`'s order: width, then height.
    CarouselChannelItemBasic(
      content,
      width,
      onClick,
      height,
      cardStyle,
      Modifier.fillMaxHeight().align(Alignment.CenterEnd),
      showTitle = false,
      onPlayClick = ComposeLambdas.top10ExpandedContent(),
    )
  }
}

@Composable
fun CarouselChannelItemCardsHomeTop10FirstExpanded(
  width: Dp,
  onClick: () -> Unit,
  modifier: Modifier,
  content: ContentItem,
  cardStyle: CardStyle,
) {
  // The height is fixed at 514dp, whatever width is passed. The trailing lambda replaces the
  // default empty `onPlayClick` slot.
  CarouselChannelItemBasic(
    content,
    width,
    onClick,
    514.dp,
    cardStyle,
    modifier,
    showTitle = false,
  ) {
    CarouselChannelTop10Content(content)
  }
}

@Composable
fun CarouselChannelItemCardsHomeTop10Item(
  content: ContentItem,
  width: Dp,
  onClick: () -> Unit,
  index: Int,
  height: Dp,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  CarouselChannelItemBasic(
    content,
    width,
    onClick,
    height,
    cardStyle,
    modifier,
    showTitle = false,
  ) {
    // The rank is shown through the play-click slot, not as a numeral beside the card.
    CarouselTop10ItemContent(index)
  }
}

@Composable
fun CarouselChannelItemCardsHomeUniverse(
  content: ContentItem,
  onClick: () -> Unit,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  val isExpanded = cardStyle.isExpanded
  // Universe cards are 384dp by 356dp when expanded and 206dp by 140dp when compact, always
  // without a title.
  val width = if (isExpanded) 384.dp else 206.dp
  val height = if (isExpanded) 356.dp else 140.dp
  CarouselChannelItemBasic(
    content,
    width,
    onClick,
    height,
    cardStyle,
    modifier,
    showTitle = false,
  ) {
    CarouselUniverseItemContent(cardStyle, content)
  }
}

@Composable
fun CarouselChannelItemCategory(
  imageUrl: String,
  contentScale: ContentScale,
  fontWeight: FontWeight,
  height: Dp,
  backgroundColor: Color,
  onClick: () -> Unit,
  shape: RoundedCornerShape,
  style: TextStyle,
  title: String,
  width: Dp,
  modifier: Modifier,
) {
  // Clicks are handled by the outer card. The inner content receives sizes, colours, shape and
  // image but no callback.
  CarouselContentItemCardBasic(onClick, modifier) {
    CarouselCategoryItemContent(
      height,
      width,
      title,
      fontWeight,
      style,
      backgroundColor,
      imageUrl,
      contentScale,
      shape,
    )
  }
}

@Composable
fun CarouselChannelItemPlayableVideoHighlight(
  content: ContentItem,
  onClick: () -> Unit,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  val isExpanded = cardStyle.isExpanded
  // The one number `oldW` serves both as the screen-width fraction for the image URL and as the
  // card's aspect ratio. Expanded gives 2.92:1 with a banner image, and compact gives 0.7526:1
  // with portrait art.
  val oldW = if (isExpanded) {
    2.92f
  } else {
    0.7526f
  }
  val width = getWidthDp(oldW).toPx()
  val imageLinkString =
    if (isExpanded) content.image.imageUrl(width, ImageType.Banner) else content.image.imageUrl(
      width,
      ImageType.PortraitArt,
    )
  // The card's own click is a remembered no-op. `onClick` goes to the highlight content instead.
  CarouselContentItemCardBasic(
    remember { {} },
    modifier.aspectRatio(oldW),
  ) {
    CarouselChannelHighlightContent(imageLinkString, cardStyle, content, onClick)
  }
}

@Composable
fun CarouselChannelItemPortrait(
  content: ContentItem,
  isFirstItem: Boolean,
  onClick: () -> Unit,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  val isExpanded: Boolean = cardStyle.isExpanded
  // The first item is always 104dp by 104dp, whether or not the style is expanded. Other items are
  // 384dp by 280dp when expanded and 144dp by 104dp when compact, and `padding` is passed as the
  // height.
  val imageSize =
    if (isFirstItem && isExpanded) 104.dp else if (isFirstItem) 104.dp else if (isExpanded) 384.dp else 144.dp
  val padding =
    if (isFirstItem && isExpanded) 104.dp else if (isFirstItem) 104.dp else if (isExpanded) 280.dp else 104.dp
  CarouselChannelItemBasic(
    content,
    imageSize,
    onClick,
    padding,
    cardStyle,
    modifier,
  )
}

@Composable
fun CarouselChannelItemProgramFirstHighLight(
  content: ContentItem,
  isFirst: Boolean,
  onClick: () -> Unit,
  cardStyle: CardStyle,
  modifier: Modifier,
) {
  val isExpanded = cardStyle.isExpanded
  // Only the first item in expanded mode uses a banner image at double height (416dp). Every other
  // item uses a background image 208dp tall. The width is always 285dp.
  val imageType = if (isFirst && isExpanded)
    ImageType.Banner
  else ImageType.Background
  val imageSize = if (isFirst && isExpanded) 208.dp * 2 else 208.dp
  CarouselChannelItemBasic(
    content,
    285.dp,
    onClick,
    imageSize,
    cardStyle,
    modifier,
    imageType = imageType,
  )
}
