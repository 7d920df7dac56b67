/*
 * Fills a ColumnScope slot for a square song card by passing the stored content, paddings and
 * theme to CarouselContentItemCardContentBasic, with every optional argument given as null or
 * false and the column scope left unused.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.model.Content

internal class CarouselSongItemSquareLambda(
    val content: Content,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val theme: CardStyle
) :
    (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // With only the incoming mask to go on, the body is skipped when changed and 0x11 equals
        // 16 on a skipping composer; changed = 17 masks to 17 and always composes.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1023938573, changed, -1,
                    "com.telsano.sydaro.ui.component.CarouselSongItemSquare.<anonymous> (CarouselSongItem.kt:25)"
                )
            }
            CarouselContentItemCardContentBasic(content, horizontalPadding, verticalPadding, theme, Modifier, null, null, null, false, false, false, false, null, composer, 100688256, 3072, 24288)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
