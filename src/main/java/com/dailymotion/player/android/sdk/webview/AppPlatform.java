/*
 * Shared AppType singleton named "AndroidApp", returned by PlatformResolver for non-tablet
 * devices.
 */
package com.dailymotion.player.android.sdk.webview;

public final class AppPlatform extends AppType {
    public static final AppPlatform instance = new AppPlatform();

    public AppPlatform() {
        super("AndroidApp", 0);
    }
}
