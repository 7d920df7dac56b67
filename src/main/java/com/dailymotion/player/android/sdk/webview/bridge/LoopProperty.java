/*
 * Boolean "loop" property; flags 12 clear the string and long slots, keeping the boolean.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public final class LoopProperty extends BridgeProperty {
    public LoopProperty(boolean z) {
        super("loop", RawValueArg.instance, null, null, Boolean.valueOf(z), 12);
    }
}
