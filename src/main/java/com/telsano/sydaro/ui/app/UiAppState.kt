package com.telsano.sydaro.ui.app

/**
 * Represents the overall UI appearance state that is shared across different UI components.
 *
 */
data class UiAppState(
    val castContentState: CastContentState = CastContentState(),
    val isCastConnected: Boolean = false,

    val isCastPlayerCollapsedVisible: Boolean = false,
    val isCastPlayerExpandedVisible: Boolean = false,

    val isAudioPlayerCollapsedVisible: Boolean = false,
    val isAudioPlayerExpandedVisible: Boolean = false,
) {
    /**
     * Plain class, not a data class, so two instances with equal fields are not equal and the
     * parent copy always sees a change when a new one is set.
     */
    class CastContentState(
        val currentTime: Long = 0L,
        val duration: Long = 0L,
        val isPlaying: Boolean = false,
    )
}
