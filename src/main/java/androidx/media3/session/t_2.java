/*
 * Deferred task that can run on two paths. As a RemoteSessionTask it passes the owner, payload and
 * flag, together with the session binder and sequence number, to a MediaControllerImplBase method
 * picked by the kind code. As a legacy SessionTask it passes them with the controller info to
 * MediaSessionLegacyStub.x.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;

import java.util.List;

public final class t_2
implements MediaControllerImplBase.RemoteSessionTask,
MediaSessionLegacyStub.SessionTask {
    // Selects which deferred controller call run() makes.
    public final int a;
    public final Object b;
    public final Object d;
    public final boolean c;

    public t_2(int kind, Object owner, boolean flag, Object payload) {
        this.a = kind;
        this.b = owner;
        this.d = payload;
        this.c = flag;
    }

    @Override
    public void run(IMediaSession iMediaSession, int sequenceNumber) throws RemoteException {
        switch (this.a) {
            // Any kind besides 0 and 1 lands here, so the payload must then be a List or the cast
            // fails at run time.
            default: {
                MediaControllerImplBase.n0((MediaControllerImplBase)this.b, (List)this.d, this.c, iMediaSession, sequenceNumber);
                break;
            }
            case 0: {
                MediaControllerImplBase.R0((MediaControllerImplBase)this.b, (MediaItem)this.d, this.c, iMediaSession, sequenceNumber);
                break;
            }
            case 1: {
                MediaControllerImplBase.R((MediaControllerImplBase)this.b, (AudioAttributes)this.d, this.c, iMediaSession, sequenceNumber);
            }
        }
    }

    @Override
    public void run(MediaSession.ControllerInfo controllerInfo) {
        // This path ignores the kind and always treats the owner as MediaSessionLegacyStub and the
        // payload as a MediaItem.
        MediaSessionLegacyStub.x((MediaSessionLegacyStub)this.b, (MediaItem)this.d, this.c, controllerInfo);
    }
}
