/*
 * Bundles the channel, content and play-when-ready flag; the no-argument constructor fills in
 * default instances.
 */
package app.player3

import app.model.Channel
import app.model.Movie

data class UiPlayerState(val channel: Channel,
                   val content: ApiResponse,
                   val playWhenReady: Boolean) {
    constructor(): this(Channel(), Movie(), false)

}
