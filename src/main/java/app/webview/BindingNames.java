/*
 * Maps binding id 0 to the name _all in a one-entry sparse array built when the class loads.
 */
package app.webview;

import android.util.SparseArray;

public abstract class BindingNames {
	public static final SparseArray<String> names;

	static {
		final SparseArray<String> n = new SparseArray<>(1);
		names = n;
		n.put(0, "_all");
	}
}
