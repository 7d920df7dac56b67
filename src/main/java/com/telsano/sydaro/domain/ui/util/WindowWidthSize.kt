/*
 * Carries orientation and width-class flags, each false by default; nothing keeps exactly one
 * width flag true.
 */
package com.telsano.sydaro.domain.ui.util

import androidx.compose.runtime.Stable

@Stable
class WindowWidthSize(
    val isLandscape: Boolean = false,
    val isWidthSizeCompact: Boolean = false,
    val isWidthSizeExpanded: Boolean = false,
    val isWidthSizeMedium: Boolean = false,
)
