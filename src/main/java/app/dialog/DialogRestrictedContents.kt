/*
 * Opens a Compose Dialog around a themed card and starts a one-time effect with the analytics
 * manager. The dialog's own dismiss and the card's buttons all call the same onDismissRequest.
 */
package app.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import org.koin.compose.koinInject
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import app.theme.AppColors
import app.theme.AppShapes

object DialogRestrictedContents {
    @Composable
    fun DialogRestrictedContent(onDismissRequest: () -> Unit) {
        // widthIn comes before fillMaxWidth, so the card's width is capped: with 400dp available
        // it is 300dp wide, and with 250dp it fills all 250dp.
        Card(
            modifier = Modifier
                .widthIn(max = 300.dp)
                .fillMaxWidth()
                .clickable(
                    onClick = {} //We need to consume click
                ),
            shape = AppShapes.currentShapes.extraSmall,
            colors = CardDefaults.cardColors(
                containerColor = AppColors.currentColors.primary,
            ),
            content = {
                DialogContentLambda(onDismissRequest)
            }
        )
    }

    /**
     * The analytics manager is resolved from Koin unless the caller passes one.
     */
    @Composable
    fun DialogRestrictedContentDestination(
        analyticsHelper: AnalyticsManager = koinInject(),
        onDismissRequest: () -> Unit,
    ) {
        Dialog(
            onDismissRequest = onDismissRequest,
            content = { DialogRestrictedContent(onDismissRequest) }
        )

        // The constant key runs this once when the destination enters composition. Recomposition
        // does not restart it, and leaving composition cancels it.
        LaunchedEffect(true) {
            RestrictedDestinationEffect(analyticsHelper)
        }
    }
}
