/*
 * Provides a private zero-argument callback whose invocation does nothing.
 */
package com.telsano.sydaro.ui.component

private object CarouselChannelItemCardsHomeOverlayTextNoOp : () -> Unit {
    override fun invoke() { }
}
