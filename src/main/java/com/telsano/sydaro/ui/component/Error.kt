/*
 * Provides a try-again button label as a RowScope lambda for error content.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

/**
 * The explicit Medium weight overrides any weight from bodyLarge, because Text lets direct
 * parameters take precedence over the style.
 */
internal val errorTryAgainButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.try_again),
        color = colorsMaterialTheme().onPrimary,
        fontWeight = FontWeight.Medium,
        style = typographyMaterialTheme().bodyLarge,
    )
}
