package playerapi

import org.koin.core.component.KoinComponent

/**
 * What the running playback service offers its controller: the listeners it notifies and its
 * release. (The service's current song, `val currentSong: ISong?`, belongs here too; ISong is the
 * song/movie base app.player3.ApiResponse, which is not in the build yet.)
 */
interface PlaybackCallbacks : KoinComponent {
    val listeners: MutableList<PlaybackListener>

    /**
     * Frees the session, ads loader and player; withCallback also runs the release callback the
     * controller set.
     */
    fun releaseService(withCallback: Boolean)
}
