/*
 * Supplies a generic carousel item's more-info button label as a RowScope lambda, resolved from
 * resources.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.telsano.sydaro.R
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

/**
 * Uses the same string, colour and style as channelMoreInfoButtonContent, so both labels render
 * alike.
 */
internal val carouselItemMoreInfoButtonContent: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(id = R.string.carousel_banner_more_info),
        color = colorsMaterialTheme().onPrimary,
        style = typographyMaterialTheme().bodyMedium,
    )
}
