/*
 * Adapts a stored ComposableLambda into lazy-list item content, fetching the item at each index
 * from items and invoking the lambda inside its own replace group. The mode picks between two
 * paths that share the same dirty checks and skip logic but differ in trace key, group key and the
 * arguments passed on.
 */
package app.ui.carousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.model.ContentItem

// Mode 0 hands (index, item) to the content, any other mode hands only the item.
class CarouselItemLambda(
    val items: List<ContentItem>,
    val content: ComposableLambda,
    val mode: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        when (mode) {
            0 -> {
                // The caller's changed value is kept; the scope and the index are compared only
                // when their bits in changed are clear, adding 4 or 2 and then 32 or 16.
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(lazyItemScope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // When this check fails, the whole item is skipped and content is not invoked.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1091073711,
                            dirty,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)",
                        )
                    }
                    val item = items.get(index)
                    composer.startReplaceGroup(1703605088)
                    // The last argument moves the index bits down into the lambda's first slot:
                    // dirty 36 gives 36 shr 3 = 4, and dirty 18 gives 2, and each survives the 0xe
                    // mask.
                    content.invoke(index, item, composer, ((dirty and 0x7e) shr 3) and 0xe)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(lazyItemScope)) 4 else 2) or changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -632812321,
                            dirty,
                            -1,
                            "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)",
                        )
                    }
                    // An index outside items makes get throw.
                    val item = items.get(index)
                    composer.startReplaceGroup(-245366520)
                    // No change bits from dirty are forwarded here, because the lambda always
                    // receives 0.
                    content.invoke(item, composer, 0)
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
