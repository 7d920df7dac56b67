/*
 * Supplies the per-item content of a lazy list in one of three forms chosen by mode: 0 draws a
 * content item with a click action obtained from extra, 1 draws a channel through the layout its
 * page type selects, and any other value draws a bill as expanded or compact. Every branch reads
 * the same four arguments in order (item scope, index, composer, change flags) and merges its own
 * change checks into the flags. It then either skips the item or renders it inside balanced
 * replace groups. What extra holds depends on mode, so the two must be set together; the secondary
 * constructor does this for bills.
 */
package app.ui.carousel

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.config.CardStyle
import app.error.IllegalStateError
import app.model.Bill
import app.model.Channel
import app.model.ContentItem
import app.model.PageType
import app.ui.ads.adBanner
import app.ui.bill.BillCompact
import app.ui.bill.BillExpanded
import app.ui.grid.channelGrid
import app.ui.guide.radioGuide
import app.ui.list.channelList
import app.ui.rail.channelRail
import kotlin.jvm.internal.Lambda

/** Lazy list item content for contents, channels or bills, selected by [mode]. */
class CarouselItemLambda2(
    val items: List<Any>,
    val extra: Any?,
    val options: CardStyle,
    val mode: Int
) : Lambda<Unit>(4), (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * Fixes mode at 2 and stores the list as extra, where the bill branch reads its size to tell
     * which index is last.
     */
    constructor(items: List<Any>, options: CardStyle, extra: List<Any>) : this(items, extra, options, 2)
    /**
     * All four arguments are cast without checks, so a call whose argument types don't fit the
     * chosen mode fails with a ClassCastException before anything is drawn.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Unit = when(mode){
        0 -> run {
            val lazyItemScope = p1 as LazyItemScope
            val index = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changed:Int = (p4 as Number).toInt()
            var changed3: Int = changed
            // Bits 1–2 (mask 6) describe the item scope and bits 4–5 (mask 48) the index. Only
            // when the caller left a slot empty is the composer asked, which sets 4 for changed or
            // 2 for unchanged, and 32 or 16 for the index.
            if ((changed and 6) == 0) {
                changed3 = changed3 or (if (composer.changed(lazyItemScope)) 4 else 2)
            }
            if ((changed and 48) == 0) {
                changed3 = changed3 or if (composer.changed(index)) 32 else 16
            }
            // Masking with 147 keeps bits 1, 2, 16 and 128, and 146 means both slots are marked
            // unchanged and the 128 bit came in set; only then may the composer skip. For example,
            // incoming flags 0 with an unchanged scope and index give 18, which is not 146, so the
            // item is drawn.
            if (!composer.shouldExecute((changed3 and 147) != 146, changed3 and 1)) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -632812321,
                        changed3,
                        -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                    )
                }
                // The index must lie within items, and in this mode the element must be a
                // ContentItem.
                val item = items[index] as ContentItem
                composer.startReplaceGroup(-216987996)
                @Suppress("UNCHECKED_CAST")
                val invoke = (extra as (Any?) -> Any?).invoke(item) as Function0<*>
                val companion = Modifier
                val lazyModifier: Modifier = androidx.compose.foundation.lazy.a_2.f(lazyItemScope, companion, 0.0f, 1, null)
                carouselChannelItemPlayableVideoHighlight(
                    item,
                    invoke,
                    options,
                    lazyModifier,
                    composer,
                    0
                )
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
        1 -> run {
            val lazyItemScope = p1 as LazyItemScope
            val index = (p2 as Number).toInt()
            val composer = p3 as Composer
            var changed = (p4 as Number).toInt()
            if ((changed and 6) == 0) {
                changed = changed or (if (composer.changed(lazyItemScope)) 4 else 2)
            }
            if ((changed and 48) == 0) {
                changed = changed or if (composer.changed(index)) 32 else 16
            }
            if (!composer.shouldExecute((changed and 147) != 146, changed and 1)) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -632812321,
                        changed,
                        -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                    )
                }
                // item is a var so the page-type override below can swap in a copy; the element in
                // items is not modified here.
                var item = items[index] as Channel
                composer.startReplaceGroup(111161194)
                // In mode 1 extra is an optional PageType that, when present, replaces the layout
                // of every channel except ADVERTISING ones; a null extra keeps each channel's own
                // layout.
                val type = extra as PageType?
                if (type != null && item.channelLayout != PageType.ADVERTISING) {
                    item = item.copy(channelLayout = type)
                }
                val listItem = Modifier.fillMaxWidth().wrapContentHeight()
                val options2 = options
                // Layouts are dispatched by their position in PageType.
                when(item.channelLayout.ordinal){
                    // Ordinals 0 to 36 each map to exactly one branch, so reordering or inserting
                    // PageType entries silently changes which composable draws a layout.
                    0, 7, 8, 9, 10, 11, 13, 14, 15, 23 -> {
                        composer.startReplaceGroup(114541557)
                        channelRail(item, options2, listItem, null, composer, 392)
                        composer.endReplaceGroup()
                    }
                    1 -> {
                        composer.startReplaceGroup(111786680)
                        // The banner receives only the auto-scroll and indicator switches from
                        // options, not the whole style.
                        carouselBanner(item, options2.isAutoScrollEnabled, options2.isIndicatorVisible, listItem, null, null, composer, 3080)
                        composer.endReplaceGroup()
                    }
                    2, 16, 17, 18, 19, 21, 25, 26, 27, 29, 34 ->{
                        composer.startReplaceGroup(112687447)
                        channelGrid(item, options2, listItem, null, null, null, composer, 392)
                        composer.endReplaceGroup()
                    }
                    3, 4, 5, 6, 20, 22, 28, 30, 31, 32, 33, 35, 36 ->{
                        composer.startReplaceGroup(113888821)
                        channelList(item, options2, listItem, null, null, null, composer, 392)
                        composer.endReplaceGroup()
                    }
                    12 ->{
                        composer.startReplaceGroup(111554955)
                        adBanner(item.adUnit, listItem, composer, 56)
                        composer.endReplaceGroup()
                    }
                    24 ->{
                        composer.startReplaceGroup(112963192)
                        radioGuide(item, options2, listItem, null, null, null, null, composer, 392)
                        composer.endReplaceGroup()
                    }
                    else ->{
                        // Only ordinals from 37 upward reach this branch; its group is opened and
                        // closed before the throw, so the group nesting stays balanced as the
                        // exception leaves.
                        composer.startReplaceGroup(142146600)
                        composer.endReplaceGroup()
                        throw IllegalStateError(0)
                    }
                }
                // Closes the group opened before the layout override, after whichever branch ran.
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
        else -> run {
            val rowScope = p1 as LazyItemScope
            // Despite its name, lazyItemScope here holds the item index, and rowScope holds the
            // LazyItemScope; the change checks mirror the other branches.
            val lazyItemScope = (p2 as Number).toInt()
            val composer = p3 as Composer
            val changed = (p4 as Number).toInt()
            var changed2 = changed
            if ((changed and 6) == 0) {
                changed2 = changed2 or (if (composer.changed(rowScope)) 4 else 2)
            }
            if ((changed and 48) == 0) {
                changed2 = changed2 or if (composer.changed(lazyItemScope)) 32 else 16
            }
            if (!composer.shouldExecute((changed2 and 147) != 146, changed2 and 1)) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1091073711,
                        changed2,
                        -1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                    )
                }
                // In this mode the elements must be Bills.
                val bill = items[lazyItemScope] as Bill
                composer.startReplaceGroup(-621498800)
                val options2 = options
                // With auto-scroll on, each bill is drawn expanded with first and last markers.
                // For example, with an extra list of 3 elements, index 0 gets first true and index
                // 2 gets last true. Otherwise the compact form is used and position plays no part.
                if (options2.isAutoScrollEnabled) {
                    composer.startReplaceGroup(-621464174)
                    BillExpanded(
                        bill,
                        lazyItemScope == 0,
                        lazyItemScope == (extra as List<*>).size - 1,
                        Modifier,
                        composer,
                        3080
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-621184554)
                    BillCompact(bill, Modifier, composer, 56)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
