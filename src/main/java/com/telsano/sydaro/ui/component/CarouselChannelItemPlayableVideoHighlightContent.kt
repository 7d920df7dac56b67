/*
 * Draws a highlight overlay for a Content item inside a Box: a gradient layer over the parent's
 * full size, then a bottom-aligned column with the title, an optional short description and an
 * optional link button. The private class holds the content and the nullable link callback and
 * acts as a composable function of a BoxScope and a Modifier. The public BoxScope extension builds
 * it and calls it with its own receiver and a plain Modifier. The incoming Modifier is applied
 * only to the gradient layer, never to the text column.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.telsano.sydaro.domain.model.Content
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import com.telsano.sydaro.domain.ui.util.verticalGradient

/**
 * Keeping the content and callback as constructor fields lets the overlay travel as a single
 * composable value; each call to the public extension creates a fresh instance.
 */
private class CarouselChannelItemPlayableVideoHighlightContent(
    private val content: Content,
    private val onLinkClick: (() -> Unit)?,
) : @Composable (BoxScope, Modifier) -> Unit {
    @Composable
    override fun invoke(boxScope: BoxScope, innerModifier: Modifier) {
        // matchParentSize and align are BoxScope members, so both children must be built inside
        // this receiver; the gradient is emitted first, so the column is drawn on top of it.
        with(receiver = boxScope) {
            // Gradient overlay that keeps the text readable over the image
            Box(
                modifier = innerModifier
                    .matchParentSize()
                    .verticalGradient(
                        listOf(
                            Color.Transparent,
                            colorsMaterialTheme().primaryContainer
                        )
                    )
            )

            // With wrapped height and bottom-centre alignment, the column grows upward from the
            // bottom edge as lines are added, leaving the upper image visible through the
            // gradient's transparent top.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(12.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Capped at two lines with an ellipsis, so a long title cannot push the column far
                // up the image.
                Text(
                    text = content.title,
                    color = colorsMaterialTheme().onPrimary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typographyMaterialTheme().titleSmall
                )

                // This 16 dp gap is emitted even when the description is skipped, so an empty
                // description leaves 16 + 24 = 40 dp between the title and the button.
                Spacer(modifier = Modifier.height(16.dp))
                if (content.shortDescription.isNotEmpty()) {
                    Text(
                        text = content.shortDescription,
                        modifier = Modifier
                            .testTag("CarouselChannelItem.CarouselChannelItemPlayableVideoHighlight.shortDescription"),
                        color = colorsMaterialTheme().onPrimary,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = typographyMaterialTheme().bodyLarge
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))

                // A null callback removes the button and its trailing 24 dp spacer together, so
                // only the 24 dp gap after the description remains at the bottom.
                onLinkClick?.let {
                    Button(
                        onClick = it,
                        modifier = Modifier
                            .testTag("CarouselChannelItem.CarouselChannelItemPlayableVideoHighlight.moreInfo"),
                        shape = shapesMaterialTheme().small,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorsMaterialTheme().secondary,
                        ),
                    ) {
                        // The label is a fixed literal rather than anything taken from the
                        // content.
                        Text(text = "ABRIR LINK")
                    }

                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}

/**
 * The highlight overlay as it is called from CarouselChannelItemPlayableVideoHighlight's
 * above-image slot.
 */
@Composable
fun BoxScope.CarouselChannelItemPlayableVideoHighlightImage(
    content: Content,
    onLinkClick: (() -> Unit)?,
) = CarouselChannelItemPlayableVideoHighlightContent(content, onLinkClick)(this, Modifier)
