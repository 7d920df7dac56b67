package com.telsano.sydaro.ui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.analytics.AnalyticsManager
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import org.koin.compose.koinInject
import com.telsano.sydaro.domain.navigation.destination.DialogRestrictedContentDestination as RestrictedContentRoute

// Written for the build (the first commit has only this file's icon and label lambdas, in
// ComposableSingletons$DialogKt); it follows the renamed copy app/dialog/DialogRestrictedContents.kt:
// a card at most 300 dp wide with a close icon, title, text and a button, all dismissing.

@Composable
fun DialogRestrictedContent(onDismissRequest: () -> Unit) {
    // The empty clickable takes taps on the card so they do not reach the dialog's scrim.
    Card(
        modifier = Modifier
            .widthIn(max = 300.dp)
            .fillMaxWidth()
            .clickable(onClick = {}),
        shape = shapesMaterialTheme().extraSmall,
        colors = CardDefaults.cardColors(containerColor = colorsMaterialTheme().primary),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier.align(Alignment.End),
                content = `ComposableSingletons$DialogKt`.`lambda-1`,
            )
            Text(
                text = stringResource(R.string.dialog_welcome_title),
                color = colorsMaterialTheme().onPrimary,
                textAlign = TextAlign.Center,
                style = typographyMaterialTheme().titleLarge,
            )
            Text(
                text = stringResource(R.string.dialog_welcome_text),
                color = colorsMaterialTheme().onPrimary,
                textAlign = TextAlign.Center,
                style = typographyMaterialTheme().bodyMedium,
            )
            Button(
                onClick = onDismissRequest,
                colors = ButtonDefaults.buttonColors(containerColor = colorsMaterialTheme().secondary),
                modifier = Modifier.fillMaxWidth(),
                content = `ComposableSingletons$DialogKt`.`lambda-2`,
            )
        }
    }
}

/**
 * The restricted-content dialog destination; the screen view is logged once while it is shown.
 */
@Composable
fun DialogRestrictedContentDestination(
    analyticsManager: AnalyticsManager = koinInject(),
    onDismissRequest: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        content = { DialogRestrictedContent(onDismissRequest) },
    )

    LaunchedEffect(true) {
        analyticsManager.firebaseScreen(RestrictedContentRoute.screenName)
    }
}
