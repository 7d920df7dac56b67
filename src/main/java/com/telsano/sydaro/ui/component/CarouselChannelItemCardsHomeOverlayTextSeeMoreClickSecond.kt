/*
 * Like its sibling, it pairs a Content with a callback and replays that Content on each
 * no-argument invocation.
 */
package com.telsano.sydaro.ui.component

import com.telsano.sydaro.domain.model.Content

private class CarouselChannelItemCardsHomeOverlayTextSeeMoreClickSecond(
    private val onSeeMoreClick: (Content) -> Unit,
    private val content: Content,
) : () -> Unit {
    override fun invoke() {
        onSeeMoreClick(content)
    }
}
