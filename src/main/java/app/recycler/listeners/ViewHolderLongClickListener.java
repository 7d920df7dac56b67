/*
 * Long-click counterpart of the click listener for one view holder, running the same tag,
 * position, child-adapter and extension checks. Every return reports false, so the long click is
 * never consumed and the view may still deliver a regular click afterwards. A registered extension
 * instead ends the event with a thrown failure.
 */
package app.recycler.listeners;

import adapters.ChildAdapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import errors.Failures;

import hooks.EventHook;
import hooks.LongClickEventHook;

import java.util.Iterator;

import listing.Item;
import listing.ItemAdapter;
import listing.ItemLongClickHook;

public final class ViewHolderLongClickListener implements View.OnLongClickListener {
    public final RecyclerView.ViewHolder holder;
    public final EventHook listenerWrapper;

    public ViewHolderLongClickListener(RecyclerView.ViewHolder holder, EventHook listenerWrapper) {
        this.holder = holder;
        this.listenerWrapper = listenerWrapper;
    }

    @Override
    public final boolean onLongClick(View v) {
        RecyclerView.ViewHolder holder = this.holder;
        final View itemView = holder.itemView;

        final Object record = itemView.getTag(R.id.record);
        final Object bindContext = itemView.getTag(R.id.bind_context);

        if (record instanceof Item && bindContext instanceof ItemAdapter) {
            final Item clickedRecord = (Item) record;
            final ItemAdapter bindContext2 = (ItemAdapter) bindContext;
            bindContext2.getClass();

            final int adapterPos = holder.getAdapterPosition();
            // A holder without a current adapter position is ignored and the event left
            // unconsumed.
            if (adapterPos == RecyclerView.NO_POSITION) return false;

            ((ItemLongClickHook) (LongClickEventHook) listenerWrapper).getClass();

            ChildAdapter local;
            if (adapterPos >= 0 && adapterPos < bindContext2.itemCount) {
                SparseArray entries = bindContext2.childAdapters;
                int key = entries.indexOfKey(adapterPos);
                if (key < 0) {
                    // Same greatest-key-not-above lookup as the click path: with keys 0 and 10 and
                    // position 3, indexOfKey returns -2, and ~(-2) - 1 = 0 selects the first
                    // entry.
                    key = ~key - 1;
                }

                local = (ChildAdapter) entries.valueAt(key);
            } else {
                local = null;
            }

            // Without a covering child adapter the extension check is skipped and the event stays
            // unconsumed.
            if (local == null || clickedRecord == null) return false;

            // any registered extension ends the dispatch with an error
            Iterator iterator = bindContext2.extensions.iterator();
            if (iterator.hasNext()) {
                throw Failures.fromIterator(iterator);
            }
        }
        // Also reached when either tag is missing or has the wrong type.
        return false;
    }
}
