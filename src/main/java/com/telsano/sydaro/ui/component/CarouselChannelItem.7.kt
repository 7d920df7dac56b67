/*
 * Renders two home carousel pieces: the text-and-button block of a highlighted program and a basic
 * clickable channel card. The text block emits its children directly, with no container, so the
 * caller's layout decides how they stack; the spacers assume a vertical layout. The channel card
 * forwards every parameter, with the outer card taking the click handler and modifier and the
 * inner content taking everything else.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.model.Image
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize

// Title, optional short description and "see more" button of a highlighted program.
// On expanded widths the text only takes part of the row.
@Composable
fun CarouselChannelItemCardsHomeProgramHighlightOverlayTextTextInfo(
    onSeeMoreClick: () -> Unit,
    isWidthSizeExpanded: Boolean,
    shortDescription: String,
    title: String,
) {
    // The title stays on one line with an ellipsis. On expanded widths it fills 0.6 of the
    // available width, so a 1000dp row gives 600dp.
    Text(
        text = title,
        modifier = Modifier.fillMaxWidth(if (isWidthSizeExpanded) 0.6f else 1f),
        color = colorsMaterialTheme().onPrimary,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = typographyMaterialTheme().bodyLarge,
    )
    // An empty description drops both the text and its 4dp spacer, leaving only the 16dp gap
    // between the title and the button.
    if (shortDescription.isNotEmpty()) {
        Spacer(modifier = Modifier.height(4.dp))
        // The test tag lets UI tests find the description. The title and button get no tag here.
        Text(
            text = shortDescription,
            modifier = Modifier
                .fillMaxWidth(if (isWidthSizeExpanded) 0.6f else 1f)
                .testTag("CarouselChannelItem.CarouselChannelItemCardsHomeProgramHighlightOverlayText.shortDescription"),
            color = colorsMaterialTheme().onPrimary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 5,
            style = typographyMaterialTheme().bodyMedium,
        )
    }
    // These fixed gaps give 16dp above the button and 24dp below it.
    Spacer(modifier = Modifier.height(16.dp))
    CarouselItemButtonSeeMore(onSeeMoreClick, Modifier)
    Spacer(modifier = Modifier.height(24.dp))
}

/**
 * The caller's modifier reaches only the outer card. The inner content gets a fresh Modifier and
 * is sized by the height and width arguments.
 */
@Composable
fun CarouselChannelItemBasic(
    content: Content,
    height: Dp,
    onClick: () -> Unit,
    width: Dp,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier = Modifier,
    imageType: Image.Type = Image.Type.Background,
    withRestrictedContent: Boolean = true,
    withTitle: Boolean = false,
    aboveImageContent: @Composable BoxScope.(modifier: Modifier) -> Unit = {},
) {
    // The outer card receives the click handler and modifier, and the lambda fills it with the
    // image content.
    CarouselContentItemCardBasic(onClick, modifier) {
        // The content's own title is passed as the description; it is shown only when withTitle is true.
        CarouselContentItemCardContentBasic(
            content = content,
            height = height,
            width = width,
            windowWidthSize = windowWidthSize,
            modifier = Modifier,
            contentDescription = content.title,
            imageType = imageType,
            withRestrictedContent = withRestrictedContent,
            withTitle= withTitle,
            aboveImageContent = aboveImageContent
        )
    }
}
