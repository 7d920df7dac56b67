/*
 * Supplies a PlayerView to media3 as the view group that hosts ads.
 */
package app.playback;

import android.view.ViewGroup;

import androidx.media3.common.AdViewProvider;
import androidx.media3.ui.PlayerView;


import java.util.List;

public final class PlayerViewAdProvider implements AdViewProvider {
    public final PlayerView playerView;

    public PlayerViewAdProvider(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final List getAdOverlayInfos() {
        return AdViewProvider.super.getAdOverlayInfos();
    }

    @Override
    public final ViewGroup getAdViewGroup() {
        return this.playerView;
    }
}
