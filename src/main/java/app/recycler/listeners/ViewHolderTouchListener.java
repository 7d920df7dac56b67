/*
 * Touch listener for one view holder that checks the item view's record and adapter tags and the
 * holder's adapter position, then throws the failure built from the adapter's extensions if any
 * are registered. Unlike the click paths it does no child-adapter lookup, and each normal return
 * is false, so touch events keep flowing to the view's own handling.
 */
package app.recycler.listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import errors.Failures;

import hooks.EventHook;
import hooks.TouchEventHook;

import java.util.Iterator;

import listing.Item;
import listing.ItemAdapter;
import listing.ItemTouchHook;

public final class ViewHolderTouchListener implements View.OnTouchListener {
	public final RecyclerView.ViewHolder holder;
	public final EventHook listenerWrapper;

	public ViewHolderTouchListener(RecyclerView.ViewHolder holder, EventHook listenerWrapper) {
		this.holder = holder;
		this.listenerWrapper = listenerWrapper;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		final RecyclerView.ViewHolder holder = this.holder;
		final View itemView = holder.itemView;

		final Object record = itemView.getTag(R.id.record);
		final Object bindContext = itemView.getTag(R.id.bind_context);

		if (record instanceof Item && bindContext instanceof ItemAdapter) {
			final ItemAdapter bindContext2 = (ItemAdapter) bindContext;
			bindContext2.getClass();

			// Checked before the hook cast, so an unbound holder returns without touching the hook
			// or the extensions.
			if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return false;

			((ItemTouchHook) (TouchEventHook) listenerWrapper).getClass();

			// any registered extension ends the dispatch with an error
			final Iterator iterator = bindContext2.extensions.iterator();
			if (iterator.hasNext()) {
				throw Failures.fromIterator(iterator);
			}
		}
		return false;
	}
}
