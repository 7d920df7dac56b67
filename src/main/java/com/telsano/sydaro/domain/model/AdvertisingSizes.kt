/*
 * Parses a "width,height" string into an AdvertisingSize. It checks height first, then width, and
 * falls back to BANNER when nothing matches or parsing fails.
 */
package com.telsano.sydaro.domain.model

fun String.toAdvertisingSize(): AdvertisingSize {
    // A missing part or non-numeric text throws inside runCatching, so "728x90" becomes BANNER.
    return runCatching {
        val sizes = split(",")
        val width = sizes[0].trim().toInt()
        val height = sizes[1].trim().toInt()
        // Height wins over width: "320,90" gives IAB_LEADERBOARD, not BANNER, and "300,250"
        // matches IAB_MEDIUM_RECTANGLE by height.
        when {
            height == AdvertisingSize.BANNER.height ->
                AdvertisingSize.BANNER
            height == AdvertisingSize.LARGE_BANNER.height ->
                AdvertisingSize.LARGE_BANNER
            height == AdvertisingSize.IAB_MEDIUM_RECTANGLE.height ->
                AdvertisingSize.IAB_MEDIUM_RECTANGLE
            height == AdvertisingSize.IAB_FULL_SIZE_BANNER.height ->
                AdvertisingSize.IAB_FULL_SIZE_BANNER
            height == AdvertisingSize.IAB_LEADERBOARD.height ->
                AdvertisingSize.IAB_LEADERBOARD
            width == AdvertisingSize.BANNER.width ->
                AdvertisingSize.BANNER
            width == AdvertisingSize.LARGE_BANNER.width ->
                AdvertisingSize.LARGE_BANNER
            width == AdvertisingSize.IAB_MEDIUM_RECTANGLE.width ->
                AdvertisingSize.IAB_MEDIUM_RECTANGLE
            width == AdvertisingSize.IAB_FULL_SIZE_BANNER.width ->
                AdvertisingSize.IAB_FULL_SIZE_BANNER
            width == AdvertisingSize.IAB_LEADERBOARD.width ->
                AdvertisingSize.IAB_LEADERBOARD
            else ->
                null
        }
    }.getOrDefault(null) ?: AdvertisingSize.BANNER
}
