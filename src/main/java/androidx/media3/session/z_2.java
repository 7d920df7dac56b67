/*
 * Controller-side remote task that holds a controller and a list and passes both, with the session
 * binder and sequence number, to L when the kind is 0 and to p for every other kind.
 */
package androidx.media3.session;

import android.os.RemoteException;

import java.util.List;

public final class z_2
implements MediaControllerImplBase.RemoteSessionTask {
    // Selects which deferred list call run() makes.
    public final int a;
    public final MediaControllerImplBase b;
    public final List c;

    /**
     * Arguments come as kind, list, controller, which is not the field order.
     */
    public z_2(int kind, List list, MediaControllerImplBase mediaControllerImplBase) {
        this.a = kind;
        this.b = mediaControllerImplBase;
        this.c = list;
    }

    @Override
    public final void run(IMediaSession iMediaSession, int sequenceNumber) throws RemoteException {
        switch (this.a) {
            default: {
                MediaControllerImplBase.p(this.b, this.c, iMediaSession, sequenceNumber);
                break;
            }
            case 0: {
                MediaControllerImplBase.L(this.b, this.c, iMediaSession, sequenceNumber);
            }
        }
    }
}
