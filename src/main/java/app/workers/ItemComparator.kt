/*
 * Orders items by the rule chosen by order, casting both arguments to the type that rule expects,
 * so a mixed list or the wrong order value ends in a ClassCastException. Orders 0 to 3 compare
 * Files by modification time or by name. Orders 4 and 11 and the fallback compare nullable times,
 * and the remaining orders delegate to static helpers of other classes. Order 4 uses the same rule
 * as 11 but returns 0 when FensaTix reports TimestampLogger as shielded or when the comparison
 * throws. Any order not listed, such as 12, compares TimestampedItem.timestamp.
 */
package app.workers

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItemKt
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.android.LayoutIntrinsics
import androidx.constraintlayout.core.utils.GridCore
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.extractor.metadata.mp4.SlowMotionData

import java.io.File
import java.util.Comparator

import app.fensatix.FensaTix
import app.files.FileNames
import app.items.NamedItem
import app.loading.LoadResult
import app.logging.TimestampLogger
import app.reports.TimestampedItem
import app.timing.TimedItem

/**
 * Multi-strategy [Comparator]: the [order] value selects which ordering is applied.
 */
class ItemComparator(val order: Int) : Comparator<Any?> {

    override fun compare(o: Any?, o1: Any?): Int {
        return when (order) {
            0 -> {
                // Newest file first.
                (o1 as File).lastModified().compareTo((o as File).lastModified())
            }
            // Ascending by name, using the name's own compareTo.
            1 -> {
                (o as NamedItem).name.compareTo((o1 as NamedItem).name)
            }
            2 -> {
                // File names in descending order.
                (o1 as File).name.compareTo((o as File).name)
            }
            // For a prefix length of 4, the names abcd1 and abcd9 compare equal. A name shorter
            // than the prefix length makes substring throw StringIndexOutOfBoundsException.
            3 -> {
                // Compares only the fixed-length name prefix.
                (o as File).name.substring(0, FileNames.prefixLength).compareTo((o1 as File).name.substring(0, FileNames.prefixLength))
            }
            // Orders 5 to 10 only cast both items and pass them, in the same order, to a static
            // helper of the named class.
            10 -> {
                SlowMotionData.Segment.a(
                    o as SlowMotionData.Segment,
                    o1 as SlowMotionData.Segment,
                )
            }
            6 -> {
                LayoutNode.a(o as LayoutNode, o1 as LayoutNode)
            }
            4 -> {
                // While TimestampLogger is reported as shielded, every pair compares equal.
                if (FensaTix.isShielded(TimestampLogger::class.java)) {
                    return 0
                }
                return try {
                    val timestamp = (o as TimedItem).time
                    // A null left time returns -1, unless the right time is also null: two untimed
                    // items compare equal.
                    if (timestamp != null) {
                        // Newest first; items without a time go last.
                        ((o1 as TimedItem).time?.compareTo(timestamp) ?: 1)
                    } else {
                        if ((o1 as TimedItem).time == null) 0 else -1
                    }
                } catch (cause: Throwable) {
                    // A failure, such as a ClassCastException from a non-TimedItem, goes to shield
                    // for TimestampLogger, and this pair compares equal.
                    FensaTix.shield(TimestampLogger::class.java, cause)
                    0
                }
            }
            5 -> LazyLayoutMeasuredItemKt.a(o as LazyLayoutMeasuredItem, o1 as LazyLayoutMeasuredItem)
            7 -> {
                LayoutIntrinsics.a(o as LoadResult, o1 as LoadResult)
            }
            8 -> {
                GridCore.a(o as String, o1 as String)
            }
            9 -> {
                LeastRecentlyUsedCacheEvictor.a(o as CacheSpan, o1 as CacheSpan)
            }
            11 -> {
                // For times 5 and 9, 9.compareTo(5) is positive, so the item with time 9 sorts
                // before the item with time 5.
                val timestamp = (o as TimedItem).time
                if (timestamp != null) {
                    // Newest first; items without a time go last.
                    ((o1 as TimedItem).time?.compareTo(timestamp) ?: 1)
                } else {
                    if ((o1 as TimedItem).time == null) 0 else -1
                }
            }
            else -> {
                // Same rule as order 11, but it reads the timestamp field of TimestampedItem.
                val timestamp = (o as TimestampedItem).timestamp
                if (timestamp != null) {
                    // Newest first; items without a timestamp go last.
                    ((o1 as TimestampedItem).timestamp?.compareTo(timestamp) ?: 1)
                } else {
                    if ((o1 as TimestampedItem).timestamp == null) 0 else -1
                }
            }
        }
    }
}
