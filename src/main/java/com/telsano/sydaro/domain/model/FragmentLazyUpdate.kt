/*
 * Exposes a mutable, nullable no-argument callback property for implementers.
 */
package com.telsano.sydaro.domain.model

interface FragmentLazyUpdate {
    var lazyUpdate: (() -> Unit)?
}
