/*
 * Holds three no-op overlay slots with the BoxScope-plus-Modifier shape, for content items that
 * need no overlay.
 */
package com.telsano.sydaro.ui.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Each of these draws nothing.
internal val contentItemEmptyOverlay1: @Composable (BoxScope.(Modifier) -> Unit) = {}

internal val contentItemEmptyOverlay2: @Composable (BoxScope.(Modifier) -> Unit) = {}

internal val contentItemEmptyOverlay3: @Composable (BoxScope.(Modifier) -> Unit) = {}
