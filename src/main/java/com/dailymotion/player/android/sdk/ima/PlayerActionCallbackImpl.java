/*
 * Turns the ad layer's mute and unmute requests into setMute(true) or setMute(false) on the player
 * view taken from the session's playerViewRef; when that reference yields null the request is
 * dropped without error.
 */
package com.dailymotion.player.android.sdk.ima;

import com.dailymotion.player.android.sdk.PlayerView;
import com.dailymotion.player.android.sdk.ads.ima.ImaManager;

public final class PlayerActionCallbackImpl implements ImaManager.PlayerActionCallback {

    public final ImaSession holder;

    public PlayerActionCallbackImpl(ImaSession holder) {
this.holder = holder;
    }

    @Override
    public void mute() {
        PlayerView playerView = holder.playerViewRef.get();
        if (playerView != null) {
            playerView.setMute(true);
        }
    }

    @Override
    public void unMute() {
        PlayerView playerView = holder.playerViewRef.get();
        if (playerView != null) {
            playerView.setMute(false);
        }
    }
}
