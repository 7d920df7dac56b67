/*
 * Holds a requested bookmark, autoplay flag and video id together.
 */
package app.player.youtube

data class Content(
	val bookmark: Long? = null,
	val playWhenReady: Boolean = false,
	val videoId: String? = null
)
