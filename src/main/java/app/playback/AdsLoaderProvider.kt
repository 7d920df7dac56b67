/*
 * Hands the same IMA ads loader to the media source factory for every media item, whatever ads
 * configuration it carries.
 */
package app.playback

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.ads.AdsLoader

class AdsLoaderProvider(
    val adsLoader: ImaAdsLoader
) : AdsLoader.Provider {
    override fun getAdsLoader(
        configuration: MediaItem.AdsConfiguration
    ): AdsLoader {
        return adsLoader
    }
}
