package com.telsano.sydaro.player.youtube

import com.google.android.youtube.player.YouTubeEmbedConfigProvider

/**
 * The cust_params value is URL-encoded, with %3D standing for '=', so "sydaro_video=true" travels
 * as one parameter.
 */
class CustomYoutubeConfigProvider : YouTubeEmbedConfigProvider {
    override fun getEmbedConfigForVideo(videoId: String): String {
        val config = """
            {
                "adsConfig": {
                    "adTagParameters": {
                        "iu": "/YOUR_AD_NETWORK_CODE/sydaro_video",
                        "cust_params": "sydaro_video%3Dtrue"
                    }
                },
                "disableRelatedVideos": true
            }
        """.trimIndent()

        return config
    }
}
