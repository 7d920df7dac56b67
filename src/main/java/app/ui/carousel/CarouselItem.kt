/*
 * Provides two carousel pieces shared by other items: a "see more" button and a lock badge for
 * restricted content. Both take their colours, shapes and type from the app theme objects.
 */
package app.ui.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.Shapes

/**
 * A `TextButton` given `buttonColors` with the primary container gets a filled background, while
 * its content row holds the label, an 8dp gap and a 16dp arrow.
 */
@Composable
fun CarouselItemButtonSeeMore(
    onClick: () -> Unit,
    modifier: Modifier
) = TextButton(
    onClick = onClick,
    modifier = modifier,
    shape = Shapes.Theme.shapes.small,
    colors = ButtonDefaults.buttonColors(
        containerColor = AppColors.Theme.colors.primary
    )
) {
    // The label is held to one line, so a long translation cannot make the button taller.
    Text(
        text = stringResource(R.string.see_more),
        maxLines = 1,
        fontWeight = FontWeight.Medium,
        color = AppColors.Theme.colors.onPrimary
    )
    Spacer(Modifier.width(8.dp))
    Image(
        modifier = Modifier.size(16.dp),
        painter = painterResource(R.drawable.ic_arrow_forward),
        contentDescription = null
    )
}

/**
 * Every colour and the text style have theme defaults, so callers pass only `showText` and a
 * modifier unless they restyle the badge.
 */
@Composable
fun CarouselItemRestrictedContent(
    showText: Boolean,
    modifier: Modifier,
    color: Color = AppColors.Theme.colors.secondary,
    textStyle: TextStyle = AppTypography.Theme.typography.bodySmall,
    textColor: Color = AppColors.Theme.colors.onPrimary
) {
    // Background comes before padding, so the coloured rounded shape also covers the 4dp padding;
    // swapping the two would leave the padding outside the colour.
    Row(
        modifier = modifier
            .background(color, Shapes.cornerShape)
            .padding(4.dp)
            .testTag("CarouselItem.CarouselItemRestrictedContent"),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            modifier = Modifier
                .size(16.dp)
                .testTag("CarouselItem.CarouselItemRestrictedContent.Image"),
            painter = painterResource(R.drawable.ic_lock),
            contentDescription = null
        )
        // With `showText` false, the badge shrinks to the 16dp lock plus padding, and the spacer
        // is skipped so there is no trailing gap.
        if (showText) {
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.adult_19),
                color = textColor,
                fontWeight = FontWeight.Medium,
                style = textStyle
            )
        }
    }
}
