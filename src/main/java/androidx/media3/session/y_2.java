/*
 * Controller-side remote task that stores a controller, an index and a MediaItem, and run() sends
 * them with the session binder and sequence number to a for kind 0 or to p1 for any other kind.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;

public final class y_2
implements MediaControllerImplBase.RemoteSessionTask {
    // Selects which deferred media item call run() makes.
    public final int a;
    public final MediaControllerImplBase b;
    public final int c;
    public final MediaItem d;

    /**
     * Kind is the last argument here, while z_2 takes it first.
     */
    public y_2(MediaControllerImplBase mediaControllerImplBase, int index, MediaItem mediaItem, int kind) {
        this.a = kind;
        this.b = mediaControllerImplBase;
        this.c = index;
        this.d = mediaItem;
    }

    @Override
    public final void run(IMediaSession iMediaSession, int sequenceNumber) throws RemoteException {
        switch (this.a) {
            default: {
                MediaControllerImplBase.p1(this.b, this.c, this.d, iMediaSession, sequenceNumber);
                break;
            }
            case 0: {
                MediaControllerImplBase.a(this.b, this.c, this.d, iMediaSession, sequenceNumber);
            }
        }
    }
}
