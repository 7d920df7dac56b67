/*
 * Shared singleton command type; the 0 passed up is ignored by BridgeCommand.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class StopCommand extends BridgeCommand {
    public static final StopCommand instance = new StopCommand();

    public StopCommand() {
        super(0);
    }
}
