/*
 * Draws one programme-guide row as a thumbnail, a 2dp vertical bar, a time-and-title column and an
 * optional icon, with a thin progress bar under the row only while the programme is airing. Every
 * colour, the icon choice and the progress bar's presence come from `epgItem.state`. The receiver
 * requires a `ColumnScope`, so the enclosing Column stacks the Row and the progress bar one above
 * the other.
 */
package app.ui.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.model.EpgContent
import app.model.ProgramTiming
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.Shapes

class CarouselEpgItemContent2(
    private val epgItem: EpgContent,
    private val showImage: Boolean
) {
    @Composable
    fun ColumnScope.invoke() {
        // With these values the thumbnail and the bar are 86 − 32 = 54dp tall, inside a row whose
        // inner height is 86 − 2×8 = 70dp.
        val itemHeight = 86.dp
        val contentHeight = itemHeight - 32.dp
        Row(
            modifier = Modifier
                .height(itemHeight)
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Surface(shape = Shapes.Theme.shapes.extraSmall) {
                // The constructed content object is invoked at once, and its height is passed as a
                // plain Float (54f) taken from the Dp value.
                CarouselEpgItemContent(
                    itemHeight = contentHeight.value,
                    item = epgItem
                )()
            }
            // The bar uses the secondary theme colour only for the current programme; past and
            // future programmes get the muted colour.
            Box(
                modifier = Modifier
                    .height(contentHeight)
                    .width(2.dp)
                    .background(
                        if (epgItem.state == ProgramTiming.Now)
                            AppColors.Theme.colors.secondary
                        else
                            AppColors.Palette.Muted
                    )
            )
            // `weight(1f)` gives this column whatever width remains after the thumbnail, the bar,
            // the icon and the 16dp gaps.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // This `when` has no else branch, so adding a `ProgramTiming` case stops this from
                // compiling until the new case is given a colour.
                val timeColor = when (epgItem.state) {
                    ProgramTiming.Past -> AppColors.Palette.Muted
                    ProgramTiming.Now -> AppColors.Theme.colors.secondary
                    ProgramTiming.Future -> AppColors.Palette.Accent
                }
                Text(
                    text = epgItem.time,
                    color = timeColor,
                    style = AppTypography.Theme.typography.bodyMedium
                )
                // The weighted spacer pushes the time to the top and the title to the bottom of
                // the column's full height.
                Spacer(modifier = Modifier.weight(1f))
                // Only past programmes get a muted title; current and future ones use onPrimary.
                val textColor = if (epgItem.state == ProgramTiming.Past)
                    AppColors.Palette.Muted
                else
                    AppColors.Theme.colors.onPrimary
                // A long title stops at two lines and ends with an ellipsis.
                Text(
                    text = epgItem.title,
                    color = textColor,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTypography.Theme.typography.bodyMedium
                )
            }
            // When `showImage` is false, the 32dp icon and its 16dp gap are dropped, and that
            // width goes to the weighted text column.
            if (showImage)
                Image(
                    modifier = Modifier
                        .size(32.dp)
                        .testTag("CarouselEpgItem.CarouselEpgItem.Image"),
                    painter = painterResource(if (epgItem.state == ProgramTiming.Now) R.drawable.ic_play else R.drawable.ic_alarm),
                    contentDescription = null
                )
        }
        // This sits outside the Row, so it spans the full width below it, and Material3 reads
        // `progress` as a fraction from 0 to 1.
        if (epgItem.state == ProgramTiming.Now)
            LinearProgressIndicator(
                progress = epgItem.progress,
                color = AppColors.Theme.colors.secondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .testTag("CarouselEpgItem.CarouselEpgItem.Progress")
            )
    }
}
