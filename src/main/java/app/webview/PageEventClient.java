/*
 * WebView client that logs page start, page finish and load errors, and forwards page completion
 * to a listener given at construction. Each handler logs first, then runs the WebViewClient
 * default, and onPageFinished notifies the listener last, after the default has run.
 */
package app.webview;

import logging.KoinKt;

import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class PageEventClient extends WebViewClient {
	public final PageFinishedListener pageFinishedListener;

	public PageEventClient(PageFinishedListener pageFinishedListener) {
		this.pageFinishedListener = pageFinishedListener;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		KoinKt.logDebug("WebView", new String[0], "onPageFinished");
		super.onPageFinished(view, url);
		pageFinishedListener.onPageFinished();
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		KoinKt.logDebug("WebView", new String[0], "onPageStarted");
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// From API 23 the framework's request-based default also invokes this older callback, so
		// logging only below 23 keeps each error from being logged twice.
		if (Build.VERSION.SDK_INT < 23) {
			KoinKt.logError("WebView", new Throwable("onReceivedError | errorCode: " + errorCode + " | description: " + description));
		}

		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		if (Build.VERSION.SDK_INT >= 23) {
			// error is checked before each read, so a null error logs null for both the code and
			// the description.
			KoinKt.logError("WebView", new Throwable("onReceivedError | errorCode: " + (error != null ? error.getErrorCode() : null) + " | description: " + (error != null ? error.getDescription() : null)));
		}

		super.onReceivedError(view, request, error);
	}
}
