/*
 * Bridge handler that hands every player event string, unchanged, to the controller it was built
 * with via handleEvent.
 */
package com.dailymotion.player.android.sdk.webview;

import com.dailymotion.player.android.sdk.webview.bridge.BridgeHandler;

public final class ControllerBridge implements BridgeHandler {
    public final PlayerWebViewController controller;

    public ControllerBridge(PlayerWebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayerEvent(String event) {
        controller.handleEvent(event);
    }
}
