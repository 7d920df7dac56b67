package com.telsano.sydaro.ui.detail.details_screen

import com.telsano.sydaro.domain.navigation.destination.MovieDetailsDestination

/**
 * Content details are fetched while the state is initial or when the args name another content
 * than the one loaded.
 */
suspend fun DetailsScreenViewModel.loadContentDetailsIfInitial(args: MovieDetailsDestination.Args) {
    if (uiState.value.isInitial || currentStateContent.pid != args.content.pid) {
        loadContentDetails(args.channel, args.content)
    }
}
