/*
 * Keeps two composable lambdas for a dialog: a grey close icon and a centered button label. Both
 * read the same string resource, so the icon's accessibility description matches the label text,
 * whose colour and type style come from the theme helpers.
 */
package com.telsano.sydaro.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.Grey2 as grey2
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

/**
 * Both lambdas are internal vars and can be reassigned; the label lambda extends RowScope, so it
 * can only run inside a Row-based slot.
 */
object `ComposableSingletons$DialogKt` {

    // Close icon of the restricted content dialog
    internal var `lambda-1`: @Composable () -> Unit = {
        val s = stringResource(R.string.dialogs_restricted_content_button)
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = s,
            tint = grey2,
        )
    }

    // Label of the restricted content dialog button
    internal var `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialogs_restricted_content_button),
            color = colorsMaterialTheme().onPrimary,
            textAlign = TextAlign.Center,
            style = typographyMaterialTheme().bodyLarge,
        )
    }
}
