package app.player.youtube

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TickerStartJob(
	private val player: YouTubePlayer
) {
	// Advances the playback position by one every second, notifying on the main thread.
	suspend fun run() {
		withContext(Dispatchers.IO) {
			delay(1000)
			// Loops until the calling coroutine is cancelled; each delay is a cancellation point.
			do {
				player.position += 1
				withContext(Dispatchers.Main) {
					player.TickerUpdate()
				}
				delay(1000)
			} while (true)
		}
	}
}
