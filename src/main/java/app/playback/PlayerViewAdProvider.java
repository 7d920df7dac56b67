package app.playback;

import android.view.ViewGroup;

import androidx.media3.common.AdViewProvider;
import androidx.media3.ui.PlayerView;

import com.telsano.sydaro.player.playback.PlaybackServiceImpl;

import java.util.List;

/**
 * Gives ads the player view as their container.
 */
public final class PlayerViewAdProvider implements AdViewProvider {
    public final PlayerView playerView;

    public PlayerViewAdProvider(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final List getAdOverlayInfos() {
        return androidx.media3.common.a_2.a(this);
    }

    @Override
    public final ViewGroup getAdViewGroup() {
        // Reading the field makes sure PlaybackServiceImpl is initialized.
        int i = PlaybackServiceImpl.initToken;
        // The player view itself is the ad container, so ad views are added inside it.
        return this.playerView;
    }
}
