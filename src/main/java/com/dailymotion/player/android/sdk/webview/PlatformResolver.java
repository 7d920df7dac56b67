/*
 * Picks the AppType singleton from a boolean resource: TabletAppPlatform when the tablet flag is
 * true, otherwise AppPlatform.
 */
package com.dailymotion.player.android.sdk.webview;

import android.content.Context;

import com.dailymotion.player.android.sdk.R;

public abstract class PlatformResolver {
    public static final AppType getPlatform(Context context) {
        if (!context.getResources().getBoolean(R.bool.dm_sdk_player_android_sdk_is_tablet_device)) {
            return AppPlatform.instance;
        }
        return TabletAppPlatform.instance;
    }
}
