package com.telsano.sydaro.ui.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Draws nothing.
internal val carouselEmptyEventItem: @Composable (LazyItemScope.() -> Unit) = {}
