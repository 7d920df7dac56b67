/*
 * Shows an error view: an image with the title drawn over its bottom centre, a heading line below
 * it, and a full-width button that calls onClick. Text colours, styles and the button's shape and
 * colour all come from the app theme.
 */
package app.ui.carousel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.ShapeKt

@Composable
fun ErrorScreen(onClick: () -> Unit, modifier: Modifier) {
    // The padding is chained after the caller's modifier, so the 32 dp inset sits inside any size
    // or background the caller set.
    Column(
        modifier = modifier.padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Box stacks its children, so the title is painted on top of the image and placed at its
        // bottom centre by contentAlignment.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) {
            // The null contentDescription marks the image as decorative, leaving the meaning to
            // the texts, and the test tag lets UI tests find it.
            Image(
                painter = painterResource(id = R.drawable.error),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("Error.ErrorScreen.Error")
            )
            Text(
                text = stringResource(id = R.string.exception_title),
                style = AppTypography.currentTypography.titleLarge,
                color = AppColors.currentColors.onPrimary,
                fontWeight = FontWeight.Bold,
            )
        }
        // The small 8 dp gap keeps the heading close to the title block, while the 48 dp spacer
        // below sets the button well apart.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.exception_heading),
            style = AppTypography.currentTypography.bodyLarge,
            color = AppColors.currentColors.onPrimary,
            fontWeight = FontWeight.Light,
        )
        Spacer(modifier = Modifier.height(48.dp))
        // The button fills the width, so its tap target spans the whole padded column, and its
        // label comes from ErrorButtonContent.content.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = ShapeKt.currentShapes.small,
            colors = ButtonDefaults.buttonColors(containerColor = AppColors.currentColors.secondary),
            content = ErrorButtonContent.content
        )
    }
}
