/*
 * Defines a movie item's see-more button label and a no-op overlay; the label resolves its string
 * during composition, so it follows the current locale.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

/**
 * Uses the see-more string rather than the more-info string; its colour and style match the other
 * carousel labels.
 */
internal val movieSeeMoreButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.carousel_banner_see_more),
        color = colorsMaterialTheme().onPrimary,
        style = typographyMaterialTheme().bodyMedium,
    )
}

// Draws nothing.
internal val movieEmptyOverlay: @Composable (BoxScope.(Modifier) -> Unit) = {}
