/*
 * Provides five composable BoxScope slots that take a Modifier and draw nothing, for call sites
 * that require such a slot.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object CarouselPlaceholderLambdas {
    /**
     * All five bodies are empty and ignore the Modifier argument.
     */
    val BOX_MODIFIER: @Composable BoxScope.(Modifier) -> Unit = {}

    val TOP_MODIFIER: @Composable BoxScope.(Modifier) -> Unit = {}

    val MIDDLE_MODIFIER: @Composable BoxScope.(Modifier) -> Unit = {}

    val BOTTOM_MODIFIER: @Composable BoxScope.(Modifier) -> Unit = {}

    val FULL_MODIFIER: @Composable BoxScope.(Modifier) -> Unit = {}
}
