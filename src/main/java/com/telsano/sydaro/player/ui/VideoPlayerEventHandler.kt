/*
 * Adapts a plain event callback into a suspend function type, forwarding each VideoPlayer event
 * unchanged.
 */
package com.telsano.sydaro.player.ui

import com.telsano.sydaro.domain.model.player.VideoPlayer

class VideoPlayerEventHandler(
    private val receiver: (VideoPlayer.Event) -> Unit,
) : suspend (VideoPlayer.Event) -> Unit {
    override suspend fun invoke(event: VideoPlayer.Event) = receiver(event)
}
