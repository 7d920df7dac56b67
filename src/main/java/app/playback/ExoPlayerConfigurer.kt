/*
 * Configures an ExoPlayer builder for one piece of content. It installs a media source factory
 * that inserts client-side ads through the given IMA loader and player view, and an HTTP data
 * source that sends the content's tokens as a Cookie header. The class is a function object: it
 * expects an ExoPlayer.Builder, changes it in place, and returns Unit.
 */
package app.playback

import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.telsano.sydaro.domain.model.ContentWithMedia
import com.telsano.sydaro.player.playback.PlaybackServiceImpl
import timber.log.Timber

class ExoPlayerConfigurer(
    val service: PlaybackServiceImpl,
    val adsLoader: ImaAdsLoader,
    val playerView: PlayerView,
    val content: ContentWithMedia
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Any argument other than an ExoPlayer.Builder throws ClassCastException.
        val builder = value as ExoPlayer.Builder
        val factory = DefaultMediaSourceFactory(service)
            .setLocalAdInsertionComponents(
                AdsLoaderProvider(adsLoader),
                PlayerViewAdProvider(playerView)
            )
        val dataSourceFactory = DefaultHttpDataSource.Factory()
        val cookies = content.media.tokens
        // Without tokens, the data source sends no default Cookie header.
        if (cookies != null) {
            Timber.tag("PlayerScreen").d("load cookies: %s", cookies)
            dataSourceFactory.setDefaultRequestProperties(
                mapOf(
                    Pair(
                        "Cookie",
                        cookies
                    )
                )
            )
        }
        // The cookie-bearing data source factory is attached to the media source factory, so
        // content requests made through it carry the header.
        builder.setMediaSourceFactory(factory.setDataSourceFactory(dataSourceFactory))
        return Unit
    }
}
