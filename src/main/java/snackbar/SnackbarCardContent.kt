/*
 * Lays out one row of the success snackbar: a green tick icon, the success message and a text
 * button that holds the action label. The dismiss callback passed in by SnackbarCardLambda is the
 * button's only effect, so pressing the button is what closes the snackbar.
 */
package snackbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTypography
import com.telsano.sydaro.R

class SnackbarCardContent(private val dismiss: () -> Unit) {

    @Composable
    fun invoke() {
        androidx.compose.foundation.layout.Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null description means accessibility services skip the icon; the message text
            // beside it carries the meaning.
            Image(
                painter = painterResource(R.drawable.tick008_green_circle),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
            // Weight 1f gives the text all the width left after the icon and the button, which
            // pushes the button to the end of the row.
            Text(
                text = stringResource(R.string.SnackbarSuccess),
                modifier = Modifier.weight(1f),
                color = AppColors.currentColors().primaryContainer,
                style = AppTypography.currentTypography().bodySmall
            )
            TextButton(
                onClick = { dismiss() },
                colors = androidx.compose.material3.ButtonDefaults.textButtonColors(
                    contentColor = AppColors.primary
                )
            ) {
                SnackbarActionLambda.instance.invoke()
            }
        }
    }
}
