/*
 * Shared singleton command type; the 0 passed up is ignored by BridgeCommand.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class MuteCommand extends BridgeCommand {
    public static final MuteCommand instance = new MuteCommand();

    public MuteCommand() {
        super(0);
    }
}
