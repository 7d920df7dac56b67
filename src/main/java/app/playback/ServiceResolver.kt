package app.playback

import app.di2.Di
import app.live.channel.ThumbnailLoader

/**
 * Supplies the value for the lazy property, fetching the thumbnail loader from Koin on first use.
 */
class ServiceResolver : Function0<Any> {
    override operator fun invoke(): Any = Di.koin().get<ThumbnailLoader>()
}
