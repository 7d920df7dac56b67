package app.config

import androidx.compose.runtime.Stable

/**
 * Window width class of the main activity, handed down to the screens: listDetail for wide-but-short
 * windows (WindowSizeClass.isListDetailLayout), then one flag per width class; all false until the
 * window is measured. Twin of com.telsano.sydaro.domain.ui.util.WindowWidthSize.
 */
@Stable
class CardStyle(
    val listDetail: Boolean = false,
    val compact: Boolean = false,
    val expanded: Boolean = false,
    val medium: Boolean = false,
) {
    val isExpanded: Boolean get() = expanded

    /** Tablet layouts are the expanded width class. */
    val isTypeTablet: Boolean get() = expanded

    /** Compact windows lay cards over the full width. */
    val fullWidth: Boolean get() = compact
}
