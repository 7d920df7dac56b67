/*
 * getValue yields ImaEvent.toEventJson applied to the name "complete".
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class CompleteCommand extends ImaEvent {
    @Override
    public final String getValue() {
        return ImaEvent.toEventJson("complete");
    }
}
