/*
 * Binds one Content to a Content callback, producing a no-argument callback that passes that
 * Content on when invoked.
 */
package com.telsano.sydaro.ui.component

import com.telsano.sydaro.domain.model.Content

private class CarouselChannelItemCardsHomeOverlayTextSeeMoreClick(
    private val onSeeMoreClick: (Content) -> Unit,
    private val content: Content,
) : () -> Unit {
    override fun invoke() {
        onSeeMoreClick(content)
    }
}
