/*
 * Turns a two-argument callback into a one-argument click handler with a fixed channel.
 */
package app.ui.carousel

import app.model.Channel
import app.model.ContentItem
import app.model.Movie

class CarouselItemClickHandler(
    private val action: (Channel, Any) -> Unit,
    private val target: Channel,
    private val index: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        // Index 0 casts to ContentItem and any other index casts to Movie. A wrong argument type
        // throws ClassCastException.
        when (index) {
            0 -> action(target, p1 as ContentItem)
            else -> action(target, p1 as Movie)
        }
    }
}
