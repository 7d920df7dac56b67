package app.ui.details

import app.navigation2.ChannelContentArgs2

private class FavoriteToggleAction(
    private val viewModel: DetailsViewModel,
    private val contentArgs: ChannelContentArgs2,
    private val isMovie: Boolean
) {
    /**
     * Does nothing once the screen has left its initial state, so repeated calls cannot reload
     * content.
     */
    suspend fun toggle() {

        // Content is only loaded while the screen is still in its initial state.
        if (!viewModel.uiStateFlow.value.isInitial) return

        // Movies select the episode under its parent channel; anything else loads the whole
        // program.
        if (isMovie) {
            viewModel.selectEpisode(
                parentChannel = contentArgs.channel,
                selectedContent = contentArgs.content
            )
        } else {
            viewModel.loadProgram(contentArgs.channel)
        }

    }
}
