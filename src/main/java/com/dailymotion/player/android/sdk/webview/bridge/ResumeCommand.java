/*
 * Shared singleton command type; the 0 passed up is ignored by BridgeCommand.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class ResumeCommand extends BridgeCommand {
    public static final ResumeCommand instance = new ResumeCommand();

    public ResumeCommand() {
        super(0);
    }
}
