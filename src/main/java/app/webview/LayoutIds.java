/*
 * Lookup from layout tag strings to layout resource ids, filled with two entries when the class
 * loads; any other tag yields null from get.
 */
package app.webview;

import java.util.HashMap;

public abstract class LayoutIds {
	public static final HashMap<String, Integer> layoutIds = new HashMap<>(2);

	static {
		final HashMap<String, Integer> map = layoutIds;
		map.put("layout/player_screen_0", R.layout.player_screen);
		map.put("layout/youtube_webview_0", R.layout.youtube_webview);
	}
}
