/*
 * Wraps the success row in a 48dp full-width card with the theme's extra-small shape and onPrimary
 * container color, and forwards the dismiss callback to SnackbarCardContent.
 */
package snackbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.shapesMaterialTheme

class SnackbarCardLambda(private val dismiss: () -> Unit) {

    @Composable
    fun invoke() {
        val colors = CardDefaults.cardColors(
            containerColor = AppColors.currentColors().onPrimary
        )
        val shape = shapesMaterialTheme().extraSmall

        // The empty click handler makes the whole card take taps without acting on them; only the
        // inner button dismisses.
        val modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .clickable(
                onClick = {}
            )

        // The content builds a new SnackbarCardContent on each composition.
        Card(
            modifier = modifier,
            shape = shape,
            colors = colors,
            content = {
                val snackbarContent = SnackbarCardContent(dismiss)
                snackbarContent.invoke()
            }
        )
    }
}
