/*
 * Renders the success snackbar's action label as underlined small body text in the primary color.
 * SnackbarCardContent calls it through the shared companion instance as the content of its dismiss
 * button.
 */
package snackbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.theme.AppColors
import app.theme.AppTypography
import com.telsano.sydaro.R

class SnackbarActionLambda {

    @Composable
    fun invoke() {
        Text(
            text = stringResource(R.string.SnackbarActionSuccess),
            color = AppColors.primary,
            textDecoration = TextDecoration.Underline,
            style = AppTypography.currentTypography().bodySmall,
        )
    }

    companion object {
        val instance = SnackbarActionLambda()
    }
}
