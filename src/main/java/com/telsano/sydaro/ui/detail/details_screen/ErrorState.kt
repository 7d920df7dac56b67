/*
 * Details screen error states: either none or a favorites failure.
 */
package com.telsano.sydaro.ui.detail.details_screen

sealed interface ErrorState {
    object Nothing : ErrorState
    object FavoritesError : ErrorState
}
