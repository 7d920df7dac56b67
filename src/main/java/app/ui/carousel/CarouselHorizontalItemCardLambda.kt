/*
 * Wraps a horizontal item card's inputs in a data class that serves as a ColumnScope composable
 * lambda. Invoking it forwards every field to CarouselContentHorizontalItemCardContentBasic with a
 * plain Modifier.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.config.CardStyle
import app.model.ContentItem

/**
 * Being a data class, two instances with equal fields compare equal.
 */
data class CarouselHorizontalItemCardLambda(
    private val item: ContentItem,
    private val width: Dp,
    private val height: Dp,
    private val style: CardStyle,
    private val focused: Boolean,
    private val enabled: Boolean
) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun ColumnScope.invoke() {
        CarouselContentHorizontalItemCardContentBasic(
            item = item,
            width = width,
            height = height,
            style = style,
            modifier = Modifier,
            null,
            focused = focused,
            enabled = enabled,
            null
        )
    }
}
