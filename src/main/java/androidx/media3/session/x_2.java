/*
 * Controller-side remote task that stores a controller and a Surface and, when run with the
 * session binder and sequence number, passes them to D0 for kind 0 or to d for any other kind.
 */
package androidx.media3.session;

import android.os.RemoteException;
import android.view.Surface;

public final class x_2
implements MediaControllerImplBase.RemoteSessionTask {
    // Selects which deferred surface call run() makes.
    public final int a;
    public final MediaControllerImplBase b;
    public final Surface c;

    public x_2(MediaControllerImplBase mediaControllerImplBase, Surface surface, int kind) {
        this.a = kind;
        this.b = mediaControllerImplBase;
        this.c = surface;
    }

    @Override
    public final void run(IMediaSession iMediaSession, int sequenceNumber) throws RemoteException {
        switch (this.a) {
            default: {
                MediaControllerImplBase.d(this.b, this.c, iMediaSession, sequenceNumber);
                break;
            }
            case 0: {
                MediaControllerImplBase.D0(this.b, this.c, iMediaSession, sequenceNumber);
            }
        }
    }
}
