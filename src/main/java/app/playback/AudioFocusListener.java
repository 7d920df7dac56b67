/*
 * Reacts to audio focus changes for the player it reaches through its owner. Any of the three loss
 * codes pauses playback, and a gain resumes playback only when the player is not already playing.
 */
package app.playback;

import android.media.AudioManager;

import androidx.media3.common.Player;

import log.LogTree;
import timber.log.Timber;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusHelper owner;

    public AudioFocusListener(AudioFocusHelper audioFocusHelper) {
        this.owner = audioFocusHelper;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        // The player is fetched anew on each change through owner.getOnLoss(), cast to
        // ServiceSupplier; if there is no player, the change is ignored.
        Player player = ((ServiceSupplier) this.owner.getOnLoss()).getService().getPlayer();
        if (player != null) {
            if (i == AudioManager.AUDIOFOCUS_LOSS || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                player.pause();
                Timber.tag("PlaybackService");
                LogTree.INSTANCE.debug();
            } else if (i == AudioManager.AUDIOFOCUS_GAIN && !player.isPlaying()) {
                player.setPlayWhenReady(true);
                player.play();
                Timber.tag("PlaybackService");
                LogTree.INSTANCE.debug();
            }
        }
    }
}
