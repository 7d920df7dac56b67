/*
 * Lays out the dialog card's contents from top to bottom: a close icon pinned to the end edge, a
 * bold title, body text and a centred dismiss button, with fixed spacers between them. Text comes
 * from string resources, while colours, type and shapes come from the app theme objects, so a
 * theme change restyles the card without edits here.
 */
package app.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import com.telsano.sydaro.ui.dialog.`ComposableSingletons$DialogKt`
import app.theme.AppColors
import app.theme.AppTypography
import app.theme.AppShapes

// Card content of the restricted-content dialog; the close icon and the
// dismiss button both call onDismissRequest.
@Composable
fun ColumnScope.DialogContentLambda(onDismissRequest: () -> Unit) {
    // The inner column adds 16dp of padding inside the card. Alignment.Start is the default for
    // children, and the icon and the button override it with their own align modifiers.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Close icon
        IconButton(
            onClick = onDismissRequest,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.End),
            content = `ComposableSingletons$DialogKt`.`lambda-1`
        )

        //Title
        Text(
            text = stringResource(id = R.string.dialog_welcome_title),
            style = AppTypography.currentTypography.bodyLarge,
            color = AppColors.currentColors.onPrimary,
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        // 16dp gap between the title and the body. The title follows the icon directly, with no
        // spacer.
        Spacer(modifier = Modifier.height(16.dp))

        //Body
        Text(
            text = stringResource(id = R.string.dialog_welcome_text),
            style = AppTypography.currentTypography.bodyLarge,
            color = AppColors.currentColors.onPrimary,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )

        // 20dp separates the body text from the dismiss button.
        Spacer(modifier = Modifier.height(20.dp))

        //Dismiss button
        TextButton(
            onClick = onDismissRequest,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            shape = AppShapes.currentShapes.large,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.currentColors.secondary
            ),
            content = { DialogButtonLabel() }
        )

        // This trailing 20dp plus the 16dp bottom padding leaves 36dp below the button.
        Spacer(modifier = Modifier.height(20.dp))
    }
}
