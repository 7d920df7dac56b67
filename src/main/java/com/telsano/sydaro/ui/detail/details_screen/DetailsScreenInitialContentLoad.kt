package com.telsano.sydaro.ui.detail.details_screen

import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination

/**
 * Same guard as the program load: content details are fetched only while the state is initial,
 * keyed by channel and content.
 */
suspend fun DetailsScreenViewModel.loadContentDetailsIfInitial(args: MovieDetailsDestination.Args) {
    if (uiState.value.isInitial) {
        loadContentDetails(args.channel, args.content)
    }
}
