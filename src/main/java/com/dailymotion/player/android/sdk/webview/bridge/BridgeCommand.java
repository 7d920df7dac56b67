/*
 * Stateless abstract base; the int constructor ignores its argument.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public abstract class BridgeCommand {

    public BridgeCommand() {
    }

    public BridgeCommand(int i) {
        this();
    }
}
