/*
 * Wraps an inflated layout whose web view runs JavaScript, and holds the Content and JS interface
 * that YouTubePlayer and the collector share. Its job field holds the current state-collecting
 * coroutine. evaluate logs and runs a script, tagging the result callback.
 */
package app.player.youtube

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.player2.ClickHandler
import app.util2.AppUtils
import app.util2.log
import app.webview.ConsoleChromeClient
import kotlinx.coroutines.Job

class YouTubeView(context: Context) : ConstraintLayout(context) {
	internal val binding = YouTubeBinding.inflate(LayoutInflater.from(context), this, true)
	var content = Content()
	val jsInterface = YouTubeJsInterface()
	/**
	 * Starts as an empty Job so cancel() works before any collector is launched.
	 */
	var job: Job = Job()
	
	init {
		layoutParams = FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT,
		)
		val wvClient = ItemTextUpdater(NullPlayer())
		binding.webView.apply {
			webViewClient = wvClient
			webChromeClient = ConsoleChromeClient()
			settings.javaScriptEnabled = true
		}
	}
	
	fun evaluate(tag: String, script: String) {
		log("WebView", msg = "$tag - evaluateJavascript: $script")
		binding.webView.evaluateJavascript(script, AdUnit(tag))
	}
	
	fun updateLayoutSize() {
		with(binding.fullscreenButton) {
			(layoutParams as LayoutParams).apply {
				// Landscape sizes the button to 8% of parent height and 4% of width; otherwise it
				// uses 12% and 8%.
				when (AppUtils.isLandscape(context)) {
					true -> {
						matchConstraintPercentHeight = 0.08f
						matchConstraintPercentWidth = 0.04f
					}
					
					else -> {
						matchConstraintPercentHeight = 0.12f
						matchConstraintPercentWidth = 0.08f
					}
				}
			}.also {
				// Reassigning layoutParams makes the view apply the changed percentages.
				layoutParams = it
			}
		}
	}
	
	fun setOnFullscreenClick(onClick: () -> Unit) {
		binding.fullscreenButton.setOnClickListener(ClickHandler(onClick, this))
	}
}
