/*
 * Callback run after a WebView page finishes loading and the client's default handling has
 * completed.
 */
package app.webview;

public interface PageFinishedListener {
    void onPageFinished();
}
