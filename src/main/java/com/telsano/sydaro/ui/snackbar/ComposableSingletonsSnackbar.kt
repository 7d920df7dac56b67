/*
 * Holds two composable lambdas as single stored values. One draws a success snackbar with a
 * dismiss action when the message matches. The other draws an underlined close label.
 */
package com.telsano.sydaro.ui.snackbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration

import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.Blue as blue
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme
import snackbar.successSnackbar

internal object `ComposableSingletons$SnackbarKt` {

    // Only the register update snackbar has a custom layout; other messages render nothing.
    val `lambda-1`: @Composable (SnackbarData) -> Unit = { snackbarData ->
        if (snackbarData.visuals.message == TelsanoSydaroSnackbar.SnackbarSuccessRegisterUpdate.value) {
            // Keyed on snackbarData, so the dismiss lambda stays the same across recompositions
            // and is rebuilt only for a new snackbar.
            successSnackbar(dismiss = remember(snackbarData) {
                {
                    snackbarData.dismiss()
                }
            })
        }
    }

    /**
     * Draws the close label in a row, in blue and underlined, using the theme's small body style.
     */
    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.user_register_refresh_success_close),
            color = blue,
            textDecoration = TextDecoration.Underline,
            style = typographyMaterialTheme().bodySmall
        )
    }
}
