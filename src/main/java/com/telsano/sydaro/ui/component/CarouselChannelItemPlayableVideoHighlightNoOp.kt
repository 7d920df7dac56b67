/*
 * Provides another private zero-argument callback whose invocation does nothing at all.
 */
package com.telsano.sydaro.ui.component

private object CarouselChannelItemPlayableVideoHighlightNoOp : () -> Unit {
    override fun invoke() { }
}
