/*
 * Carries one AudioAttributes value either to a local Player.Listener through ListenerSet's invoke
 * or to a remote controller callback tagged with a sequence number, passing it to a static helper
 * on each path.
 */
package androidx.media3.session;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class w_2
implements ListenerSet.Event,
MediaSessionImpl.RemoteControllerTask {
    public final AudioAttributes a;

    public w_2(AudioAttributes audioAttributes) {
        this.a = audioAttributes;
    }

    @Override
    public void invoke(Object object) {
        MediaControllerImplBase.c1(this.a, (Player.Listener)object);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int sequenceNumber) {
        MediaSessionImpl.PlayerListener.f(this.a, controllerCb, sequenceNumber);
    }
}
