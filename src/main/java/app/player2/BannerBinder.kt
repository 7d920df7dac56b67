/*
 * Shows the content's background image in the player banner, then reveals the banner, hides the
 * overlay and removes the loading container from layout.
 */
package app.player2

import android.view.View
import app.model.ImageType
import app.ui2.getHeightFor16by9
import app.ui2.loadImage

class BannerBinder(private val presenter: PlayerScreen) {
    fun bind() {
        val imageUrl = presenter.content.getImage().imageUrl(
            getHeightFor16by9(presenter.binding.banner),
            ImageType.Background
        )
        loadImage(presenter.binding.banner, imageUrl, 6)
        presenter.showBanner()
        presenter.hideOverlay(false)
        presenter.binding.loadingContainer.visibility = View.GONE
    }
}
