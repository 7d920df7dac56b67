/*
 * Binds an episode's index, song list and channel so a tap on a PodcastEpisodeView forwards them
 * to EpisodeList.onEpisodeClicked.
 */
package app.detail

import app.model.Channel

class EpisodeClickHandler(
  private val episodeList: EpisodeList,
  private val index: Int,
  private val songs: List<*>,
  private val channel: Channel,
) : (PodcastEpisodeView) -> Unit {
  override fun invoke(view: PodcastEpisodeView) {
    episodeList.onEpisodeClicked(index, view, songs, channel)
  }
}
