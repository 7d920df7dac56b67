/*
 * Named bridge property tagged with a BridgeCommand type and up to three optional values, string,
 * long and boolean; every constructor funnels into the five-argument one, and getValue yields an
 * empty string unless a subclass overrides it.
 */
package com.dailymotion.player.android.sdk.webview.bridge;

public abstract class BridgeProperty {
    public BridgeProperty(String name, BridgeCommand type, String stringValue, Long longValue, Boolean booleanValue) {
        this.name = name;
        this.type = type;
        this.stringValue = stringValue;
        this.longValue = longValue;
        this.booleanValue = booleanValue;
    }

    public BridgeProperty(String name, BridgeCommand type) {
        this(name, type, null, null, null);
    }

    public BridgeProperty(String name, BridgeCommand type, String stringValue) {
        this(name, type, stringValue, null, null);
    }

    public String getValue() {
        return "";
    }

    /**
     * The trailing marker argument is ignored; the values pass through unchanged.
     */
    public BridgeProperty(String name, BridgeCommand type, String stringValue, Long longValue, Boolean booleanValue, Object defaultMarker) {
        this(name, type, stringValue, longValue, booleanValue);
    }

    public final String name;
    public final BridgeCommand type;
    public final String stringValue;
    public final Long longValue;
    public final Boolean booleanValue;

    // Bits 4, 8 and 16 of flags null out the string, long and boolean values respectively.
    public BridgeProperty(String name, BridgeCommand type, String str, Long longValue, Boolean booleanValue, int flags) {
        // Example: LoopProperty passes 12, which is 4 plus 8, so its string and long become null
        // while its boolean survives because bit 16 is clear.
        this(name, type, (flags & 4) != 0 ? null : str, (flags & 8) != 0 ? null : longValue, (flags & 16) != 0 ? null : booleanValue, null);
    }
}
