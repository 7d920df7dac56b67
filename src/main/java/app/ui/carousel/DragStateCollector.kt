/*
 * Acts as a FlowCollector whose emit reads its four untyped fields differently for each caseIndex,
 * using unchecked casts. The cases cover drag start and stop tracking, skipping equivalent
 * repeats, dropping values while a predicate holds, counting emissions, and emitting in another
 * coroutine context. The secondary constructors fill the fields in the order that case 2 and the
 * context case expect. The suppressions allow access to internal kotlinx members such as NULL,
 * withContextUndispatched and threadContextElements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.carousel

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

// One collector shared by several flow operators; caseIndex selects which one it acts as.
class DragStateCollector(
    val source: Any?,
    val target: Any?,
    val caseIndex: Int,
    val action: Any?,
) : FlowCollector<Any?> {

    /**
     * Builds case 2: source is the shared drop flag, target is the downstream and action is the
     * predicate.
     */
    constructor(
        hasBeenDropped: Ref.BooleanRef,
        downstream: FlowCollector<Any?>,
        predicate: suspend (Any?) -> Boolean,
    ) : this(hasBeenDropped, downstream, 2, predicate)

    /**
     * Builds caseIndex 4, which falls to the else branch: source is the context, target holds its
     * thread context elements, and action is the downstream's emit.
     */
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) :
        this(context, threadContextElements(context), 4, downstream::emit)

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val interaction = value as Interaction
                val isPressed = target as MutableState<Boolean>

                // A drag that ends with item 3 first visible sets the flag true and the index to
                // 3. Any interaction other than Stop or Start leaves both unchanged.
                if (interaction is DragInteraction.Stop) {
                    isPressed.value = true
                    val currentListState = source as LazyListState
                    val currentIndexState = action as MutableIntState
                    currentIndexState.intValue = currentListState.firstVisibleItemIndex
                } else if (interaction is DragInteraction.Start) {
                    isPressed.value = false
                }
            }

            1 -> {
                val lastEmissionRef = target as Ref.ObjectRef<Any?>
                val lastEmission = lastEmissionRef.element
                val isAreEquivalent = source as (Any?, Any?) -> Boolean

                // NULL in the ref means nothing has been passed on yet, so the first value is
                // never compared. Afterwards, for input 1, 1, 2 only 1 and 2 go downstream.
                val isEquivalent = lastEmission !== NULL && isAreEquivalent(lastEmission, value)
                if (isEquivalent) return

                // The ref is updated before emitting, so the next comparison is against the last
                // value actually passed on.
                lastEmissionRef.element = value

                val downstream = action as FlowCollector<Any?>
                downstream.emit(value)
            }

            2 -> {
                val hasBeenDropped = source as Ref.BooleanRef
                val downstream = target as FlowCollector<Any?>

                // Once the flag is set, later values skip the predicate entirely.
                if (hasBeenDropped.element) {
                    downstream.emit(value)
                    return
                }

                val predicate = action as suspend (Any?) -> Boolean
                // Keep dropping while the predicate holds, then don't ask again
                if (predicate(value)) {
                    return
                }

                // For example, with the predicate x < 3 and input 1, 2, 5, 1, the values 5 and 1
                // are emitted.
                hasBeenDropped.element = true
                downstream.emit(value)
            }

            3 -> {
                val count = source as Ref.IntRef
                count.element++

                val downstream = target as FlowCollector<Any?>
                // The count is incremented first, so a counter starting at 0 already takes the
                // emitAfter path on the first value. A direct emit happens only if the counter
                // started below zero.
                if (count.element >= 1) {
                    emitAfter(downstream, value, action)
                } else {
                    downstream.emit(value)
                }
            }

            else -> {
                val context = source as CoroutineContext
                // Runs the stored emit for this value in the stored context, together with its
                // thread context elements, without redispatching.
                withContextUndispatched(context, value, target as Any, action as suspend (Any?) -> Unit)
            }
        }
    }
}
