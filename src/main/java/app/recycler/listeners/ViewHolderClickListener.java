/*
 * Click listener bound to one view holder that reads the bound record and adapter from the item
 * view's tags and checks whether the click can be dispatched. It stops when either tag has the
 * wrong type, the holder has no adapter position, or no child adapter covers that position. If the
 * adapter has any extensions registered it throws the failure built from them. Past those checks
 * it casts the record to ClickableItem and null-checks the click callback target's delegate.
 */
package app.recycler.listeners;

import adapters.ChildAdapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.CapturedCallback;

import errors.Failures;

import hooks.ClickEventHook;
import hooks.EventHook;

import java.util.Iterator;

import listing.GroupItem;
import listing.Item;
import listing.ItemAdapter;
import listing.ItemClickHook;

import ui.ClickTarget;
import ui.ClickableItem;

public final class ViewHolderClickListener implements View.OnClickListener {
	public final RecyclerView.ViewHolder holder;
	public final EventHook listenerWrapper;

	public ViewHolderClickListener(RecyclerView.ViewHolder holder, EventHook listenerWrapper) {
		this.holder = holder;
		this.listenerWrapper = listenerWrapper;
	}

	@Override
	public final void onClick(View view) {
		final RecyclerView.ViewHolder holder = this.holder;
		final View itemView = holder.itemView;

		// Tags are read from the holder's itemView rather than the clicked view, so the anchor can
		// be any child of the item.
		final Object record = itemView.getTag(R.id.record);
		final Object bindContext = itemView.getTag(R.id.bind_context);

		if (record instanceof Item && bindContext instanceof ItemAdapter) {
			final Item clickedRecord = (Item) record;
			final ItemAdapter bindContext2 = (ItemAdapter) bindContext;
			bindContext2.getClass();

			final int adapterPos = holder.getAdapterPosition();
			// NO_POSITION means the holder has no current adapter position, for example while it
			// is being removed, so the click is dropped.
			if (adapterPos == RecyclerView.NO_POSITION) return;

			((ItemClickHook) (ClickEventHook) listenerWrapper).getClass();

			ChildAdapter child = null;
			// Positions outside 0 to itemCount - 1 leave child null and end the click.
			if (adapterPos >= 0 && adapterPos < bindContext2.itemCount) {
				final SparseArray entries = bindContext2.childAdapters;
				int idx = entries.indexOfKey(adapterPos);
				// The lookup takes the entry with the greatest key not above adapterPos: with keys
				// 0 and 5 and position 7, indexOfKey returns -3, and ~(-3) - 1 = 1 selects the
				// entry keyed 5.
				if (idx < 0) idx = ~idx - 1;
				child = (ChildAdapter) entries.valueAt(idx);
			}

			if (child == null || clickedRecord == null) return;

			final boolean isGroup = clickedRecord instanceof GroupItem;
			if (isGroup) {
				final GroupItem group = (GroupItem) clickedRecord;
			}

			// any registered extension ends the dispatch with an error
			final Iterator iterator = bindContext2.extensions.iterator();
			// The check comes before the click callback, so with any extension present the
			// callback is never reached.
			if (iterator.hasNext()) {
				throw Failures.fromIterator(iterator);
			}

			if (isGroup) {
				final GroupItem group = (GroupItem) clickedRecord;
			}

			final CapturedCallback clickCallback = bindContext2.clickCallback;
			// A missing callback ends dispatch quietly; otherwise the record is cast to
			// ClickableItem, which throws ClassCastException for records of other types.
			if (clickCallback != null) {
				final ClickableItem clickableItem = (ClickableItem) clickedRecord;
				((ClickTarget) clickCallback.captured).delegate.getClass();
			}
		}
	}
}
