/*
 * Function object that pairs a chosen Movie with the channel from contentArgs and passes both to
 * onEpisodeSelected.
 */
package app.ui.details

import app.model.Channel
import app.model.Movie
import app.navigation2.ChannelContentArgs2

private class TabSelectionHandler(
    private val contentArgs: ChannelContentArgs2,
    private val onEpisodeSelected: (Channel, Movie) -> Unit,
) : (Movie) -> Unit {
    override fun invoke(it: Movie) {
        onEpisodeSelected(contentArgs.channel, it)
    }
}
