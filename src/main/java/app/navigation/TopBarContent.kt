/*
 * Draws the 24dp round avatar for the top bar. When logoUrl holds a non-empty string, the image is
 * loaded from it; otherwise the user's initials are shown. Because logoUrl is a MutableState read
 * during composition, clearing it on a failed load recomposes the box into the initials branch.
 * With no URL and no initials, only the coloured circle remains.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.data.User
import app.theme.AppColors
import app.theme.AppTypography
import coil3.compose.AsyncImage

@Composable
fun TopBarContent(item: User?, logoUrl: MutableState<String?>) {
    // A 24dp corner radius on a 24dp box clamps to half the size, which gives a full circle.
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(shape = RoundedCornerShape(24.dp))
            .background(AppColors.avatarBackground),
        contentAlignment = Alignment.Center
    ) {
        val path = logoUrl.value
        if (!path.isNullOrEmpty()) {
            // Show the logo image; a failed load clears the URL so the text fallback is shown
            AsyncImage(
                model = logoUrl.value,
                contentDescription = stringResource(R.string.description__icon),
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
                onError = { logoUrl.value = null }
            )
        } else {
            // A null user, personal info or initials all yield null, and the text is skipped.
            val initials = item?.personalInfo()?.initials
            if (!initials.isNullOrEmpty()) {
                Text(
                    text = initials,
                    color = AppColors.colorScheme().onPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTypography.typography().bodySmall
                )
            }
        }
    }
}
