/*
 * Shared AppType singleton named "AndroidTabletApp", returned by PlatformResolver for tablet
 * devices.
 */
package com.dailymotion.player.android.sdk.webview;

public final class TabletAppPlatform extends AppType {
    public static final TabletAppPlatform instance = new TabletAppPlatform();

    public TabletAppPlatform() {
        super("AndroidTabletApp", 0);
    }
}
