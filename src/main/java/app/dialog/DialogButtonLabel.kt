/*
 * Shows the dialog_close_button string, centred, in the theme's bodyLarge style and onPrimary
 * colour, as a dialog button label.
 */
package app.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.theme.AppColors
import app.theme.AppTypography

/**
 * The RowScope receiver lets it sit directly in a button's content slot.
 */
@Composable
fun RowScope.DialogButtonLabel() {
    Text(
        text = stringResource(id = R.string.dialog_close_button),
        style = AppTypography.currentTypography.bodyLarge,
        color = AppColors.currentColors.onPrimary,
        textAlign = TextAlign.Center,
    )
}
