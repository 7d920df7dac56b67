/*
 * Shared singleton command type; the 0 passed up is ignored by BridgeCommand.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class SeekCommand extends BridgeCommand {
    public static final SeekCommand instance = new SeekCommand();

    public SeekCommand() {
        super(0);
    }
}
