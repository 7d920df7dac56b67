package playerapi

import org.koin.core.component.KoinComponent

/**
 * What the running playback service offers its controller: the listeners it notifies and its
 * release, and the song it plays now.
 */
interface PlaybackCallbacks : KoinComponent {
    val listeners: MutableList<PlaybackListener>

    var currentSong: ISong?

    /**
     * Frees the session, ads loader and player; withCallback also runs the release callback the
     * controller set.
     */
    fun releaseService(withCallback: Boolean)
}
