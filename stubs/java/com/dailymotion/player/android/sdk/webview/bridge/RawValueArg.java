// Stand-in (not the Dailymotion SDK), written from its callers: part of the Dailymotion Player SDK: bridge argument kind (com.dailymotion.player.android.sdk.
// webview.bridge), which the first commit lacks and no registry serves: the command singleton marking a
// property whose value is passed to the player unquoted (a raw JSON literal such as a boolean).
package com.dailymotion.player.android.sdk.webview.bridge;

public final class RawValueArg extends BridgeCommand {
    public static final RawValueArg instance = new RawValueArg();

    public RawValueArg() {
        super(0);
    }
}
