package app.playback;

import android.media.AudioManager;

import androidx.media3.common.Player;

import app.auth.x_2;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioFocusHelper owner;

    public AudioFocusListener(AudioFocusHelper audioFocusHelper) {
        this.owner = audioFocusHelper;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        // Focus changes are ignored while the service has no player.
        Player player = ((ServiceSupplier) this.owner.onLoss).service.player;
        if (player != null) {
            // Every kind of loss pauses, including the duckable one, instead of lowering the
            // volume.
            if (i == AudioManager.AUDIOFOCUS_LOSS || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                player.pause();
                o7.a_2.a.n("PlaybackService");
                x_2.g();
            } else if (i == AudioManager.AUDIOFOCUS_GAIN && !player.isPlaying()) {
                player.setPlayWhenReady(true);
                player.play();
                o7.a_2.a.n("PlaybackService");
                x_2.g();
            }
        }
    }
}
