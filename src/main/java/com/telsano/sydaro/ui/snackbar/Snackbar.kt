package com.telsano.sydaro.ui.snackbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.R
import com.telsano.sydaro.base.MainViewModel
import com.telsano.sydaro.domain.ui.theme.Blue as blue
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.shapesMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

// Written for the build: the first commit has only this file's compiled lambdas
// (ComposableSingletons$SnackbarKt: the snackbar content by message, the close label) and the
// TelsanoSydaroSnackbar values; after the renamed twin snackbar/SnackbarKt2.kt. The shell places
// the host; it shows the "register updated" snackbar while the main view model's
// hasToShowSnackbarSuccessRegisterUpdate is raised, and lowers it once the snackbar is gone.

/** The snackbar a message stands for, [TelsanoSydaroSnackbar.None] for any other message. */
fun toTelsanoSydaroSnackbar(value: String): TelsanoSydaroSnackbar =
    TelsanoSydaroSnackbar.entries.firstOrNull { it.value == value } ?: TelsanoSydaroSnackbar.None

@Composable
fun TelsanoSydaroSnackbarHost(
    viewModel: MainViewModel,
    modifier: Modifier,
) {
    val uiBaseAppState by viewModel.uiBaseAppState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier,
        snackbar = `ComposableSingletons$SnackbarKt`.`lambda-1`,
    )

    val show = uiBaseAppState.hasToShowSnackbarSuccessRegisterUpdate
    LaunchedEffect(show) {
        if (show) {
            // Suspends until the snackbar is dismissed or times out.
            snackbarHostState.showSnackbar(message = TelsanoSydaroSnackbar.SnackbarSuccessRegisterUpdate.value)
            viewModel.updateHasToShowSnackbarSuccessRegisterUpdate(false)
        }
    }
}

/** Tick, message and the close button on a 48dp card; only the button dismisses. */
@Composable
fun SnackbarSuccessRegisterUpdate(dismissSnackbar: () -> Unit) {
    Snackbar(containerColor = Color.Transparent) {
        Card(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clickable(onClick = {}),
            shape = shapesMaterialTheme().extraSmall,
            colors = CardDefaults.cardColors(containerColor = colorsMaterialTheme().onPrimary),
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(R.drawable.tick008_green_circle),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                )
                Text(
                    text = stringResource(R.string.SnackbarSuccess),
                    modifier = Modifier.weight(1f),
                    color = colorsMaterialTheme().primaryContainer,
                    style = typographyMaterialTheme().bodySmall,
                )
                TextButton(
                    onClick = dismissSnackbar,
                    colors = ButtonDefaults.textButtonColors(contentColor = blue),
                    content = `ComposableSingletons$SnackbarKt`.`lambda-2`,
                )
            }
        }
    }
}
