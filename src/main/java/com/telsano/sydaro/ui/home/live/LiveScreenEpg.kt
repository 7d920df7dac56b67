/*
 * Shows the live programme guide held in a UiLiveState flow, and starts its load once through
 * loadEPG. While epgIsLoading is set it shows a loading view. When the list is empty it shows an
 * empty view, and otherwise one carousel for each entry.
 */
package com.telsano.sydaro.ui.home.live

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telsano.sydaro.domain.model.EpgContent
import com.telsano.sydaro.ui.component.CarouselEpgItem
import com.telsano.sydaro.ui.home.HomeLoading
import app.ui.live.LiveScreenEmptyView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Composable
fun LiveScreenEpg(
    loadEPG: (coroutineScope: CoroutineScope) -> Unit,
    uiLiveState: StateFlow<UiLiveState>,
    modifier: Modifier,
) {
    val state by uiLiveState.collectAsState()

    // The constant key runs the load once each time this enters composition, in a scope that is
    // cancelled when it leaves.
    LaunchedEffect(true) {
        loadEPG(this)
    }

    if (state.epgIsLoading) {
        HomeLoading(modifier = Modifier.fillMaxWidth())
    } else if (state.epg.isEmpty()) {
        LiveScreenEmptyView(
            isLive = true,
            modifier = Modifier.fillMaxWidth()
        )
    } else {
        // Each carousel gets a 16dp spacer above it, plus one more after the last. Only the
        // carousels receive the caller's modifier.
        state.epg.forEach {
            Spacer(modifier = Modifier.height(16.dp))
            CarouselEpgItem(epgContent = it, modifier = modifier)
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}
