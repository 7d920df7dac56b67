/*
 * Program details load only while the UI state is initial; no content id check happens here.
 */
package com.telsano.sydaro.ui.detail.details_screen

import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination

suspend fun DetailsScreenViewModel.loadProgramDetailsIfInitial(args: MovieDetailsDestination.Args) {
    if (uiState.value.isInitial) {
        loadProgramDetails(args.channel)
    }
}
