/*
 * Implements VideoPlayer by hosting a YouTube page in a YouTubeView and steering it through
 * JavaScript calls. createView must run first: it builds the view, starts the coroutine that feeds
 * page state events to PlayerStateCollector, and loads the bundled loader page. Until then
 * youTubeView is null, so play, pause and loadContent do nothing to the page. The position
 * counter, seeded from the media bookmark, is what getTime reports.
 */
package app.player.youtube

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import app.model.Channel
import app.model.DetailsContentViewModel
import app.model.Media
import app.player.screen.FullscreenClick
import app.player3.ApiResponse
import app.player3.PlaybackState
import app.player3.VideoPlayer
import app.tasks.runDelayed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class YouTubePlayer(
	override val lifecycle: CoroutineScope
) : VideoPlayer {
	/**
	 * Internal so TickerStartJob can advance it by one per tick.
	 */
	internal var position = 0L
	private var playing = false
	private var ready = false
	
	override var eventListener:PlaybackState? = null
	override val stateFlow = MutableSharedFlow<PlayerState>()
	
	private var youTubeView: YouTubeView? = null
	private var videoMetadata = Media()
	private var tickerJob: Job = Job()
	
	override fun reset(async: Boolean) {
		playing = false
		ready = false

		youTubeView?.apply {
			content = Content()

			job.cancel()
			binding.webView.destroy()
		}
		tickerJob.cancel()
	}
	
	override fun prepare() {}
	
	override fun loadContent(channel: Channel, content: ApiResponse) {
		// Throws ClassCastException if the response is any other ApiResponse type.
		val content = content as DetailsContentViewModel
		ready = false
		
		videoMetadata = content.media
		position = content.media.bookmark ?: 0
		
		youTubeView?.apply {
			// If the same video is already loaded, this resumes it and returns from loadContent,
			// skipping the reload.
			if (this.content.videoId == content.media.source) {
				evaluate("play", "_jpPlay()")
				return
			}

			// Autoplay stays false here, and the page load is deferred via runDelayed by 2000.
			this.content = Content(position, videoId = content.media.source)
			
			runDelayed(2000, DelayedLoad(this@apply))
		}
	}
	
	override fun isPlaying() = playing
	
	override fun isReady() = ready
	
	override fun createView(
		context: Context,
		content: DetailsContentViewModel?,
		playWhenReady: Boolean
	): ViewGroup {
		youTubeView = YouTubeView(context).apply {
			setOnFullscreenClick(FullscreenClick(this@YouTubePlayer))
			val stateListener = ::playerStateListener
			
			// Cancel any earlier collector before starting a new one on the lifecycle scope.
			job.cancel()
			job = lifecycle.launch {
				jsInterface.content = this@apply.content
				jsInterface.stateHolder.collect(PlayerStateCollector(this@apply, stateListener))
			}
			
			binding.apply {
				webView.addJavascriptInterface(jsInterface, "_JP")
			}
			
			if (content != null) {
				position = content.media.bookmark ?: 0
				this.content = Content(position, playWhenReady, content.media.source)
			}
			
			// Any failure reading the asset or loading it is swallowed, leaving a view with no
			// page.
			try {
				val baseUrl = with(Uri.Builder()) {
					scheme("https")
					authority("www.youtube.com")
					build().toString()
				}
				val body = context.resources.assets.open("YouTubeLoader.html").bufferedReader()
					.use { it.readText() }
				binding.webView.loadDataWithBaseURL(baseUrl, body, "text/html", "utf-8", null)
			}catch (_:Throwable) {}
		}
		return youTubeView!!
	}
	
	override fun getVolume() = 0
	
	override fun isPlayingAd() = false
	
	override fun onDestroyView() {
		// Unlike reset, this leaves the ready and playing flags and the ticker job untouched.
		val youTubeView = youTubeView ?: return
		
		youTubeView.content = Content()
		youTubeView.job.cancel()
		youTubeView.binding.webView.destroy()
	}
	
	override fun onStateChanged(oldState: PlaybackState?, newState: PlaybackState?) =
		onStateChangedImpl(oldState, newState)
	
	override fun pause() {
		youTubeView?.evaluate("pause", "_jpPause()")
	}
	
	override fun play() {
		youTubeView?.evaluate("play", "_jpPlay()")
	}
	
	private fun playerStateListener(state: PlayerStateEvent) {
	}
	
	override fun setPlaybackQuality(quality: Int) {}
	
	override fun getDuration() = videoMetadata.duration
	
	override fun getTime() = position
	
}
