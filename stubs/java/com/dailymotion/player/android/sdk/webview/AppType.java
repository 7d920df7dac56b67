// Stand-in (not the Dailymotion SDK), written from its callers: part of the Dailymotion Player SDK: platform type (com.dailymotion.player.android.sdk.webview),
// which the first commit lacks and no registry serves: the base of AppPlatform / TabletAppPlatform,
// whose value ("AndroidApp", "AndroidTabletApp") goes to the player as appType.
package com.dailymotion.player.android.sdk.webview;

public abstract class AppType {
    public final String value;

    public AppType(String value, int flags) {
        this.value = value;
    }
}
