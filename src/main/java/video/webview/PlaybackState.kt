/*
 * Immutable snapshot of the web video's id, start bookmark and page readiness.
 */
package video.webview

internal data class PlaybackState(
    val bookmark: Long = 0,
    val ready: Boolean = false,
    val videoId: String? = null,
) {
    override fun toString() = "Content(bookmark=$bookmark, ready=$ready, videoId=$videoId)"
}
