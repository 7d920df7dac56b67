/*
 * Renders the text block of a carousel item: a bold, centered title of up to two lines, a centered
 * description of up to four lines, and a row with a pause icon button and a see-more button. The
 * caller supplies both click handlers, the alignment of the button row and the window width class,
 * which decides how far the text is inset.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.WindowWidthSize

@Composable
fun CarouselChannelItemCardsHomeProgramHighlightSeparatedTextTextInfo(
    horizontal: Alignment.Horizontal,
    onContentClick: () -> Unit,
    onSeeMoreClick: () -> Unit,
    shortDescription: String,
    title: String,
    windowWidthSize: WindowWidthSize,
    modifier: Modifier,
) {
    // Expanded windows get no side inset and every other width class gets 16.dp. The inset applies
    // to both texts but not to the button row.
    val horizontalPadding = if (windowWidthSize.isWidthSizeExpanded) 0.dp else 16.dp
    // The column puts 8.dp between the title, the description and the button row. Alignment.Start
    // matters only for children narrower than the column, and both texts fill its width.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Title and description share the theme's onPrimary color and bodyMedium style. They
        // differ only in weight and line limit, and text past the limit is clipped by Text's
        // default overflow.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
            text = title,
            color = colorsMaterialTheme().onPrimary,
            fontWeight = FontWeight.Bold,
            style = typographyMaterialTheme().bodyMedium,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding),
            text = shortDescription,
            color = colorsMaterialTheme().onPrimary,
            style = typographyMaterialTheme().bodyMedium,
            textAlign = TextAlign.Center,
            maxLines = 4,
        )
        // spacedBy(16.dp, horizontal) keeps a 16.dp gap between the two buttons and uses the
        // caller's alignment to place the pair in the full-width row. For example,
        // Alignment.CenterHorizontally centers them and Alignment.Start packs them to the left.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp, horizontal),
        ) {
            // The icon is always Pause, and tapping it calls onContentClick. Its tint follows the
            // content color that IconButton provides.
            IconButton(
                onClick = onContentClick,
                content = {
                    Icon(
                        imageVector = Icons.Default.Pause,
                        contentDescription = null,
                        tint = LocalContentColor.current,
                    )
                },
            )
            // An empty Modifier is passed, so the button keeps its own size and only the row's
            // spacing positions it.
            CarouselItemButtonSeeMore(
                onClick = onSeeMoreClick,
                modifier = Modifier,
            )
        }
    }
}
