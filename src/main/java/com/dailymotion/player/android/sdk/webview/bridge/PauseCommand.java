/*
 * getValue yields ImaEvent.toEventJson applied to the name "pause".
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class PauseCommand extends ImaEvent {
    @Override
    public final String getValue() {
        return ImaEvent.toEventJson("pause");
    }
}
