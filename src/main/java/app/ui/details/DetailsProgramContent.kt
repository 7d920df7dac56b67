/*
 * Renders the program summary of the details screen from the view model's state: a fixed-size
 * channel image beside its title and short description, then the full description and a spacer
 * below. The state flow is collected as Compose state, so each new emission recomposes this
 * content. An effect keyed on the channel reports the page to analytics.
 */
package app.ui.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsHelper
import app.theme.AppColors
import app.theme.currentShapes
import app.theme.currentTypography
import app.config.toPx
import app.model.ImageType
import image.ImageWithBlur

class DetailsProgramContent(private val viewModel: DetailsViewModel, private val analytics: AnalyticsHelper, private val baseModifier: Modifier.Companion) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        val uiState = viewModel.uiStateFlow.collectAsState()

        Row(
            modifier = modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This height is shared by the image, the image size request and the text column, so
            // the column lines up with the 142 dp image.
            val logoHeight = 142.dp

            with(uiState.value.channel) {
                // The image builds on baseModifier, not on the caller's modifier, so its chain
                // holds only the fixed 104 by 142 dp size and the extra-small shape clip.
                ImageWithBlur(
                    modifier = baseModifier
                        .height(logoHeight)
                        .width(104.dp)
                        .clip(currentShapes.extraSmall),
                    contentDescription = title2,
                    url = image2.imageUrl(
                        size = toPx(logoHeight.value),
                        type = ImageType.Background
                    )
                )
            }

            // weight(1f) gives the column the Row width left after the 104 dp image and the 16 dp
            // gap. SpaceBetween with the matched height pins the title to the top and the
            // description to the bottom.
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .height(logoHeight)
                    .weight(1f)
            ) {
                with(uiState.value.channel) {
                    Text(
                        text = title2,
                        style = currentTypography.bodyLarge,
                        color = AppColors.current.onPrimary,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    Text(
                        text = shortDescription2,
                        style = currentTypography.bodyMedium,
                        color = AppColors.mutedText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 4
                    )
                }
            }
        }

        // The full description is placed outside the Row, so it has no line cap and uses only
        // horizontal padding on top of the caller's modifier.
        Text(
            text = uiState.value.channel.description2,
            style = currentTypography.bodyLarge,
            color = AppColors.current.onPrimary,
            modifier = modifier.padding(horizontal = 16.dp)
        )

        Spacer(modifier = modifier.height(16.dp))

        // Because the key is the channel, trackProgramPage runs again only when the channel
        // changes, not when the tab or favorite flags change.
        LaunchedEffect(key1 = uiState.value.channel) {
            trackProgramPage(analytics, uiState)
        }

    }
}
