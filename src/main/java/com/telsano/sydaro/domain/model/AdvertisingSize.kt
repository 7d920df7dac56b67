/*
 * Lists fixed ad slot sizes, where the constructor takes height, then width.
 */
package com.telsano.sydaro.domain.model

enum class AdvertisingSize(
    val height: Int,
    val width: Int
) {

    BANNER(50, 320),
    LARGE_BANNER(100, 320),
    IAB_MEDIUM_RECTANGLE(250, 300),
    IAB_FULL_SIZE_BANNER(60, 468),
    IAB_LEADERBOARD(90, 728)

}
