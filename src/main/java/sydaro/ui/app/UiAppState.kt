/*
 * Holds the cast filter, the cast connection and the four player visibility flags that the app
 * layout reads.
 */
package sydaro.ui.app

data class UiAppState(
    val castContentState: FilterOption,
    val isCastConnected: Boolean,
    val isCastPlayerCollapsedVisible: Boolean,
    val isCastPlayerExpandedVisible: Boolean,
    val isAudioPlayerCollapsedVisible: Boolean,
    val isAudioPlayerExpandedVisible: Boolean,
)
