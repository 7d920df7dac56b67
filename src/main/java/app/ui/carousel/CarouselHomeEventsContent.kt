/*
 * Lays out a 200dp-tall list cell that shows an event's title and short description above a "see
 * more" button that calls `onSeeMoreClick`. The `LazyItemScope` receiver is needed for
 * `fillParentMaxWidth`, which sizes the cell against the lazy list when no card width is given.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.Channel

class CarouselHomeEventsContent(
    private val cardWidth: Dp?,
    private val event: Channel,
    private val onSeeMoreClick: () -> Unit
) {
    @Composable
    fun LazyItemScope.invoke() {
        // Height is always 200dp; with no `cardWidth`, a list 1000dp wide gives a 400dp-wide
        // column.
        val modifier = Modifier.height(200.dp)
        Column(
            // Fixed width when a card width is given, otherwise a share of the list width
            modifier = if (cardWidth != null)
                modifier.width(320.dp)
            else
                modifier.fillParentMaxWidth(0.4f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The 32dp end padding keeps the text off the right edge, and the 8dp bottom padding
            // separates it from the button.
            CarouselHomeEventsTextContent(
                textAlign = TextAlign.Start,
                modifier = Modifier.padding(
                    end = 32.dp,
                    bottom = 8.dp
                ),
                shortDescription = event.shortDescription,
                title = event.title
            )
            // The button gets a bare Modifier, so its size comes only from its label and arrow.
            CarouselItemButtonSeeMore(
                onClick = onSeeMoreClick,
                modifier = Modifier
            )
        }
    }
}
