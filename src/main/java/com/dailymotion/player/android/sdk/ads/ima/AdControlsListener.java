/*
 * Routes taps on the ad control overlay to the ad container or the player: the fullscreen buttons
 * first save the ad's playback position in the container's ImaAdPlayer adapter and then switch the
 * container's mode, play and pause go straight to the container, and the two mute buttons go to
 * the optional player action callback.
 */
package com.dailymotion.player.android.sdk.ads.ima;

import android.widget.VideoView;

import com.dailymotion.player.android.sdk.ads.AdsLogger;

public final class AdControlsListener implements AdControlsView.Callback {

    public final AdContainerView containerView;
    public final ImaManager.PlayerActionCallback playerActionCallback;

    public AdControlsListener(AdContainerView containerView, ImaManager.PlayerActionCallback playerActionCallback) {
        this.containerView = containerView;
        this.playerActionCallback = playerActionCallback;
    }

    @Override
    public void onFullscreenEnterButtonClick() {
        ImaAdPlayer adPlayerAdapter = containerView.getVideoAdPlayerAdapter$ads_release();
        if (adPlayerAdapter != null) {
            VideoView videoView = adPlayerAdapter.videoView;
            if (videoView != null) {
                // Saves the VideoView's current position in milliseconds before the mode switch;
                // with no adapter or no video view nothing is saved and only the switch happens.
                adPlayerAdapter.resumePosition = videoView.getCurrentPosition();
                AdsLogger adsLogger = AdsLogger.INSTANCE;
                StringBuilder sb = new StringBuilder();
                sb.append("savedAdPosition=");
                sb.append(adPlayerAdapter.resumePosition);
                adsLogger.logImaAction(sb.toString());
            }
        }
        containerView.enterFullscreen();
    }

    @Override
    public void onFullscreenExitButtonClick() {
        ImaAdPlayer adPlayerAdapter = containerView.getVideoAdPlayerAdapter$ads_release();
        if (adPlayerAdapter != null) {
            VideoView videoView = adPlayerAdapter.videoView;
            if (videoView != null) {
                // Same save as on entry, so leaving fullscreen also records where the ad stood,
                // for example 12500 after 12.5 seconds of playback.
                adPlayerAdapter.resumePosition = videoView.getCurrentPosition();
                AdsLogger adsLogger = AdsLogger.INSTANCE;
                StringBuilder sb = new StringBuilder();
                sb.append("savedAdPosition=");
                sb.append(adPlayerAdapter.resumePosition);
                adsLogger.logImaAction(sb.toString());
            }
        }
        containerView.exitFullscreen();
    }

    @Override
    public void onMutedButtonClick() {
        // With no callback the tap is dropped; this handler asks the player to unmute.
        if (playerActionCallback != null) {
            playerActionCallback.unMute();
        }
    }

    @Override
    public void onPauseButtonClick() {
        containerView.pause();
    }

    @Override
    public void onPlayButtonClick() {
        containerView.resume();
    }

    @Override
    public void onUnMuteButtonClick() {
        if (playerActionCallback != null) {
            playerActionCallback.mute();
        }
    }
}
