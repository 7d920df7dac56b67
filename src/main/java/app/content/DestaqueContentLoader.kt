/*
 * Loads a screen's channel content and chooses how to expand it from the screen key.
 */
package app.content

import app.model.Channel
import requests.fetchContent

class DestaqueContentLoader(
    private val api: ContentApi,
    private val screenKey: String,
    private val viewModel: ContentRepository,
    private val isHome: Boolean,
) {
    suspend fun load(): Channel {
        // The match is case-sensitive, and the result is passed on to getFullContents.
        val isDestaque = screenKey.contains("DESTAQUE", false)
        val channelData =
            fetchContent(
                api,
                screenKey,
                30,
            )
        val contents = channelData.contents

        return when {
            // Home, DESTAQUE and live keys (CHA_AO_VIVO, AOVIVO, AO_VIVO) get full contents. For
            // example, "CHA_FILMES" goes to getChannelContents. All matches are case-sensitive.
            screenKey == "CHA_HOME" || isDestaque || screenKey == "CHA_AO_VIVO" || screenKey.contains("AOVIVO", false) || screenKey.contains("AO_VIVO", false) ->
                viewModel.getFullContents(contents!!, isDestaque, isHome)
            else ->
                viewModel.getChannelContents(contents!!, isHome)
        }
    }
}
