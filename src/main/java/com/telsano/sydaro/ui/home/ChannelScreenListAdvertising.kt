/*
 * Shows the given ad unit in a carousel slot by passing it and the modifier to AdView unchanged.
 */
package com.telsano.sydaro.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.telsano.sydaro.domain.model.AdUnit
import com.telsano.sydaro.ui.component.AdView

@Composable
fun CarouselAdvertisingView(
    adUnit: AdUnit,
    modifier: Modifier,
) {
    AdView(
        adUnit = adUnit,
        modifier = modifier,
    )
}
