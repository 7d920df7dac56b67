/*
 * Wraps one TrackSelectionParameters value so it can go to a local Player.Listener through
 * ListenerSet or to a remote controller callback tagged with a sequence number; both paths hand
 * the same stored value to a static helper.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;

public final class v_2
implements ListenerSet.Event,
MediaSessionImpl.RemoteControllerTask {
    public final TrackSelectionParameters a;

    public v_2(TrackSelectionParameters trackSelectionParameters) {
        this.a = trackSelectionParameters;
    }

    @Override
    public void invoke(Object object) {
        MediaControllerImplBase.M(this.a, (Player.Listener)object);
    }

    @Override
    public void run(MediaSession.ControllerCb controllerCb, int sequenceNumber) {
        MediaSessionImpl.PlayerListener.a(this.a, controllerCb, sequenceNumber);
    }
}
