/*
 * Empty final class declaring no fields, methods or constructors of its own.
 */
package com.dailymotion.player.android.sdk.webview;

public final class WebViewEmptyMarker {
}
