/*
 * Interface with no members; implementing it adds no methods.
 */
package com.dailymotion.player.android.sdk.webview;

public interface WebViewMarker {
}
