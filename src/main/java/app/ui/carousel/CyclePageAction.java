/*
 * A no-argument action that moves a shared page index forward by one and wraps it to zero. It then
 * hands the new index, the list state and the scope to l6.C_2.x. The index lives in a
 * MutableIntState, so readers of that state observe the change.
 */
package app.ui.carousel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CyclePageAction implements Function0 {
    public final MutableIntState pageIndex;
    /**
     * The number of pages the index cycles through; the highest index kept before wrapping is
     * pageCount - 1.
     */
    public final int pageCount;
    public final LazyListState listState;
    public final l6.A_2 scope;

    public CyclePageAction(int i, l6.A_2 coroutineScope, MutableIntState mutableIntState, LazyListState lazyListState) {
        this.pageCount = i;
        this.scope = coroutineScope;
        this.pageIndex = mutableIntState;
        this.listState = lazyListState;
    }

    @Override
    public final Object invoke() {
        // Advance to the next page, wrapping back to the first, then scroll the list there.
        MutableIntState mutableIntState = this.pageIndex;
        // Example with pageCount 3: 0 becomes 1, 1 becomes 2, and 2 becomes 0. With pageCount 0 or
        // 1, or an index already past the end, the result is 0.
        int value = mutableIntState.getIntValue() < this.pageCount - 1 ? mutableIntState.getIntValue() + 1 : 0;
        mutableIntState.setIntValue(value);
        // Uses the local value rather than reading the state again, so the PlayerScreen gets
        // exactly the index that was just stored.
        l6.C_2.x(this.scope, null, null, new PlayerScreen(this.listState, value, null), 3);
        return Unit.INSTANCE;
    }
}
