package app.dialog

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.AppColors

/**
 * Close icon of the restricted-content dialog; it reuses the close button's label as its content
 * description, in the divider grey (as the readable twin's dialog icon does).
 */
@Composable
fun DialogCloseIcon() {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(R.string.dialog_close_button),
        tint = AppColors.divider,
    )
}
