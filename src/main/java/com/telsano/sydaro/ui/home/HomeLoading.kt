package com.telsano.sydaro.ui.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.telsano.sydaro.domain.ui.theme.colorsMaterialTheme

/**
 * The loading indicator the home, live and details screens show while their content loads: a
 * spinner in the accent colour, centred in the space the caller's modifier gives it.
 */
@Composable
fun HomeLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .padding(vertical = 24.dp)
            .testTag("HomeLoading"),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = colorsMaterialTheme().secondary)
    }
}
