/*
 * Function object that syncs a FavoriteDialogButton with the favorite flags it was built with. The
 * icon and episode box follow the movie flag, the channel box follows the channel flag, and each
 * bind sets hasCheckedOnce back to false.
 */
package app.ui.details

import com.telsano.sydaro.util.FavoriteDialogButton

class FavoriteButtonBinder(
    private val isMovieFavorite: Boolean,
    private val isChannelFavorite: Boolean,
    private val isMovie: Boolean
) : (FavoriteDialogButton) -> Unit {

    override fun invoke(favoriteButton: FavoriteDialogButton) {
        favoriteButton.showFavoriteIcon(isMovieFavorite)
        favoriteButton.hasCheckedOnce = false
        // The episode box mirrors isMovieFavorite, as does the icon above.
        favoriteButton.favoriteLayout.favEpisodeButton.isChecked = isMovieFavorite
        favoriteButton.favoriteLayout.favChannelButton.isChecked = isChannelFavorite
    }
}
