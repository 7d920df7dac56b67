/*
 * Three-argument function whose action is chosen by index, and which always returns B_2.a. Index 0
 * scrolls the target RecyclerView when the first argument is true, choosing the direction from the
 * int in the second argument. Index 1 passes the first argument as a Throwable to an S4.k target.
 * Any other index calls b() on a t6.i_2 target. The third argument is never read.
 */
package app.ui.listeners;

import E4.B_2;

import androidx.recyclerview.widget.RecyclerView;

public final class DispatchFunction implements S4.o {
    public final int index;
    public final Object target;

    public DispatchFunction(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RecyclerView.Adapter adapter;
        int i = this.index;
        B_2 unit = B_2.a;
        switch (i) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                int intValue = ((Integer) obj2).intValue();
                // When the flag is false, nothing scrolls.
                if (booleanValue) {
                    RecyclerView recyclerView = (RecyclerView) this.target;
                    // Codes 1 and 17 scroll to the item count, so with 10 items the target is
                    // position 10; codes 2 and 66 scroll to 0; any other code does nothing.
                    if (intValue != 1) {
                        if (intValue != 2) {
                            if (intValue != 17) {
                                if (intValue == 66) {
                                    recyclerView.smoothScrollToPosition(0);
                                }
                            } else {
                                adapter = recyclerView.getAdapter();
                                // Without an adapter the position passed is -1.
                                recyclerView.smoothScrollToPosition(adapter != null ? adapter.getItemCount() : -1);
                            }
                        } else {
                            recyclerView.smoothScrollToPosition(0);
                        }
                    } else {
                        adapter = recyclerView.getAdapter();
                        recyclerView.smoothScrollToPosition(adapter != null ? adapter.getItemCount() : -1);
                    }
                }
                return unit;
            case 1:
                ((S4.k) this.target).invoke((Throwable) obj);
                return unit;
            default:
                ((t6.i_2) this.target).b();
                return unit;
        }
    }
}
