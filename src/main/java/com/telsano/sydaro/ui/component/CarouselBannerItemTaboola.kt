/*
 * Renders one carousel banner entry for a Taboola item, as either a row of title beside
 * TaboolaView or TaboolaView alone, depending on the width flag.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.model.Taboola
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme
import com.telsano.sydaro.domain.ui.theme.typographyMaterialTheme

/**
 * The caller's modifier goes to the outer Row in the wide case and straight to TaboolaView
 * otherwise, and taboola is read only for its title.
 */
@Composable
fun CarouselBannerItemTaboola(
    isWidthSizeExpanded: Boolean,
    taboola: Taboola,
    modifier: Modifier
) {
    // When the flag is false, the title is not shown at all.
    if (isWidthSizeExpanded) {
        // Wide layout: title and ad share the row width equally
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Starts from a fresh Modifier so the caller's sizing is not applied twice, and caps
            // the title at three lines with an ellipsis.
            Text(
                text = taboola.title,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 32.dp),
                color = colorsMaterialTheme().onPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = typographyMaterialTheme().titleSmall
            )

            // fillMaxHeight stretches the view to the Row's maximum height constraint, so its
            // height follows the bounds the caller's modifier sets.
            TaboolaView(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
            )
        }
    } else {
        TaboolaView(modifier = modifier)
    }
}
