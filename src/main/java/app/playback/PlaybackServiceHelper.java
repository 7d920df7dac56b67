/*
 * Static helper that ends the foreground state of a playback service.
 */
package app.playback;

import com.telsano.sydaro.player.playback.PlaybackServiceImpl;

public abstract class PlaybackServiceHelper {
    public static void stopForegroundService(PlaybackServiceImpl playbackServiceImpl) {
        playbackServiceImpl.stopForeground(1);
    }
}
