/*
 * Picks a view listener for a recycler item from the runtime type of an event hook and installs it
 * on the given anchor view.
 */
package app.recycler.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hooks.ClickEventHook;
import hooks.EventHook;
import hooks.LongClickEventHook;
import hooks.TouchEventHook;

public abstract class ListenerBinder {
	public static void attachListener(EventHook listenerWrapper, RecyclerView.ViewHolder holder, View clickAnchor) {
		// Checks run in the order click, long click, touch, so a hook matching several types gets
		// only the first listener, and a hook matching none leaves the anchor unchanged.
		if (listenerWrapper instanceof ClickEventHook) {
			clickAnchor.setOnClickListener(new ViewHolderClickListener(holder, listenerWrapper));
		} else if (listenerWrapper instanceof LongClickEventHook) {
			clickAnchor.setOnLongClickListener(new ViewHolderLongClickListener(holder, listenerWrapper));
		} else if (listenerWrapper instanceof TouchEventHook) {
			clickAnchor.setOnTouchListener(new ViewHolderTouchListener(holder, listenerWrapper));
		}
	}
}
