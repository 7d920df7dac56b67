/*
 * Composes one square song card: it settles whether the content changed, skips the body when
 * nothing did and the composer allows it, and otherwise remembers a SongSquareLambda made from
 * onClick, the content and 1. Content, handler and style then go to
 * CarouselLayouts.songItemSquare; the index is unused.
 */
package app.ui.carousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.cast.CarouselLayouts
import app.config.CardStyle
import app.model.Content

internal class CarouselSongSquareLambda(val onClick: (Content) -> Unit, val style: CardStyle) :
    (Int, Content, Composer, Int) -> Unit {

    override fun invoke(index: Int, content: Content, composer: Composer, changed: Int) {
        var dirty = changed
        // Content is compared only when the caller left both 0x30 bits clear; changed = 0 with new
        // content gives dirty = 32, which keeps the body from being skipped.
        if (dirty and 0x30 == 0) {
            val contentChanged =
                if (dirty and 0x40 == 0) composer.changed(content) else composer.changedInstance(content)
            dirty = dirty or if (contentChanged) 32 else 16
        }
        if (dirty and 0x91 == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1720562854, dirty, -1,
                    "com.telsano.sydaro.ui.component.CarouselSongSquare.<anonymous> (CarouselSong.kt:24)"
                )
            }
            composer.startReplaceGroup(-1633490746)
            // onClick is compared before the test so its slot is consumed on every pass, even when
            // the content alone already forces a new handler.
            val onClickChanged = composer.changed(onClick)
            val invalid =
                (dirty and 0x70 == 32 || dirty and 0x40 != 0 && composer.changedInstance(content)) or onClickChanged
            var remembered = composer.rememberedValue()
            if (invalid || remembered === Composer.Empty) {
                remembered = SongSquareLambda(onClick, content, 1)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onItemClick = remembered as () -> Unit
            composer.endReplaceGroup()

            // The base mask here is 0xc00, with the content bits shifted in: dirty = 32 gives
            // 0xc04.
            CarouselLayouts.songItemSquare(
                content, onItemClick, style, Modifier, composer, 0xc00 or ((dirty shr 3) and 0xe)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
