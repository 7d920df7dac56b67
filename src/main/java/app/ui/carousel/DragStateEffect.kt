/*
 * Collects the list's interactions until the flow ends or the coroutine is cancelled. A drag stop
 * sets pressedState true and stores the first visible item index, and a drag start sets it false.
 * This matches case 0 of DragStateCollector.
 */
package app.ui.carousel

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

suspend fun DragStateEffect(listState: LazyListState, pressedState: MutableState<Boolean>, indexState: MutableIntState) {
    listState.interactionSource.interactions.collect {
        if (it is DragInteraction.Stop) {
            pressedState.value = true
            indexState.intValue = listState.firstVisibleItemIndex
        } else if (it is DragInteraction.Start) {
            pressedState.value = false
        }
    }
}
