/*
 * Favorite updates pass true only when the option type equals "episode".
 */
package com.telsano.sydaro.ui.detail.details_screen

suspend fun DetailsScreenViewModel.updateFavorite(optionType: String) {
    updateFavoriteContent(optionType == "episode")
}
