/*
 * Draws one portrait card of a channel carousel from the index, the ContentItem, the composer and
 * change flags, and ignores the index. It skips when the content is marked unchanged and the
 * composer allows it. Otherwise it remembers a click action built from onClick, the content and
 * the channel, and passes it to carouselChannelItemPortrait with a podcast flag taken from the
 * channel's layout.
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
import app.model.PageType

/** Item content for the channel portrait carousel (used in CarouselChannel). */
class ChannelPortraitLambda(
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
        (p1 as Number).toInt()
        val content = p2 as ContentItem
        val composer = p3 as Composer
        var i = (p4 as Number).toInt()
        // Only the content's slot (mask 48) is checked. With bit 64 set, the content is compared
        // by instance, otherwise through changed.
        if ((i and 48) == 0) {
            i = i or if (
                if ((i and 64) == 0) {
                    composer.changed(content)
                } else {
                    composer.changedInstance(content)
                }
            ) 32 else 16
        }
        // 145 keeps bits 1, 16 and 128, so 144 needs the content marked unchanged, the 128 bit set
        // and bit 1 clear.
        if ((i and 145) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return@run
        }
        if (isTraceInProgress()) {
            traceEventStart(
                796906826,
                i,
                -1,
                "com.example.videoapp.ui.component.CarouselChannelPortrait.<anonymous> (CarouselChannel.kt:41)"
            )
        }
        val channel = channel
        val isPodcast = channel.channelLayout == PageType.PORTRAIT_PODCAST
        composer.startReplaceGroup(-1746271574)
        val onClick = onClick
        // The remembered action is rebuilt when onClick, the content or the channel instance
        // differs, or when nothing has been stored yet.
        val changed = composer.changed(onClick) or
            ((i and 112) == 32 || ((i and 64) != 0 && composer.changedInstance(content))) or
            composer.changedInstance(channel)
        var value = composer.rememberedValue()
        if (changed || value == Composer.Empty) {
            value = ChannelClickLambda(onClick, content, channel, 5)
            composer.updateRememberedValue(value)
        }
        composer.endReplaceGroup()
        // The flag argument moves the content's slot bits down three places into the first slot
        // and adds 24576; for example, i = 32 gives 4 or 24576 = 24580.
        carouselChannelItemPortrait(
            content,
            isPodcast,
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
