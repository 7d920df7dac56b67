/*
 * Channel kinds; toChannelType maps null or unknown strings to CAROUSEL.
 */
package com.telsano.sydaro.domain.model

enum class ChannelType {
    CAROUSEL,
    VIDEOPROGRAM,
    LIVEVIDEOPROGRAM,
    AUDIOPROGRAM,
    LIVEAUDIOPROGRAM,
    COLUMNIST
}
