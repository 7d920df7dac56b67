/*
 * Draws one item of a channel programme carousel and marks the item at index 0 as the highlighted
 * first one. Both the index and the content feed the skip check. When the item is drawn, a click
 * action built from onClick, the content and the channel is remembered and passed, with the
 * first-item flag, to carouselChannelItemProgramFirstHighlight.
 */
package app.ui.carousel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.model.Channel
import app.model.ContentItem

/** Item content for the channel programming carousel with a highlighted first item (used in CarouselChannel). */
class FirstHighlightChannelLambda(
    val onClick: (Any?) -> Any?,
    val channel: Channel,
    val options: CardStyle
) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Unit = run {
        val changed = (p1 as Number).toInt()
        val content = p2 as ContentItem
        val composer = p3 as Composer
        var i = (p4 as Number).toInt()
        // The index (named changed) is tracked in bits 1–2, so a change of position alone is
        // enough to redraw the item.
        if ((i and 6) == 0) {
            i = i or if (composer.changed(changed)) 4 else 2
        }
        if ((i and 48) == 0) {
            i = i or if (
                if ((i and 64) == 0) {
                    composer.changed(content)
                } else {
                    composer.changedInstance(content)
                }
            ) 32 else 16
        }
        // Skipping needs both the index and the content marked unchanged (2 and 16), the 128 bit
        // set, bit 1 clear, and a composer that is skipping.
        if ((i and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return@run
        }
        if (isTraceInProgress()) {
            traceEventStart(
                -1171067375,
                i,
                -1,
                "com.example.videoapp.ui.component.CarouselChannelProgramFirstHighLight.<anonymous> (CarouselChannel.kt:73)"
            )
        }
        // Only index 0 is highlighted; for example, indices 0, 1 and 2 give true, false and false.
        val isFirst = changed == 0
        composer.startReplaceGroup(-1746271574)
        val onClick = onClick
        val changed2 = composer.changed(onClick) or
            ((i and 112) == 32 || ((i and 64) != 0 && composer.changedInstance(content)))
        val channel = channel
        // The action is rebuilt when onClick, the content or the channel instance differs, or when
        // the slot still holds Composer.Empty.
        val changedInstance = changed2 or composer.changedInstance(channel)
        var value = composer.rememberedValue()
        if (changedInstance || value == Composer.Empty) {
            value = ChannelClickLambda(onClick, content, channel, 6)
            composer.updateRememberedValue(value)
        }
        composer.endReplaceGroup()
        // For example, i = 36 (4 or 32) gives (36 shr 3) and 14 = 4, so the callee gets 4 or 24576
        // = 24580.
        carouselChannelItemProgramFirstHighlight(
            content,
            isFirst,
            value as Function0<Unit>,
            options,
            Modifier,
            composer,
            ((i shr 3) and 14) or 24576
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
