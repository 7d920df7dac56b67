/*
 * Answers the ad layer's fullscreen and mute queries from the player view taken from the session's
 * playerViewRef; when that reference yields null both queries return false rather than failing.
 */
package com.dailymotion.player.android.sdk.ima;

import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.ads.ima.ImaManager;

public final class PlayerStateCallbackImpl implements ImaManager.PlayerStateCallback {

    public final ImaSession holder;

    public PlayerStateCallbackImpl(ImaSession holder) {
this.holder = holder;
    }

    @Override
    public boolean isInFullscreen() {
        PlayerView playerView = holder.playerViewRef.get();
        return playerView != null && playerView.isInFullscreen$sdk_release();
    }

    @Override
    public boolean isMuted() {
        PlayerView playerView = holder.playerViewRef.get();
        return playerView != null && playerView.isMuted$sdk_release();
    }
}
