/*
 * Runnable whose three constructors each fix the kind code and fill the shared slots in their own
 * way, so that run() knows how to cast them. Kind 0 holds a notification manager, session,
 * notification and flag. Kind 1 holds a session impl, flag, controller info and a follow-up
 * Runnable. Kind 2 holds a legacy-stub callback, items with start position, flag and controller
 * info.
 */
package androidx.media3.session;

public final class w0_2
implements Runnable {
    // Selects which deferred call run() makes.
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final boolean b;

    public w0_2(MediaNotificationManager mediaNotificationManager, MediaSession mediaSession, MediaNotification mediaNotification, boolean flag) {
        this.a = 0;
        this.c = mediaNotificationManager;
        this.d = mediaSession;
        this.e = mediaNotification;
        this.b = flag;
    }

    public w0_2(MediaSessionImpl mediaSessionImpl, boolean flag, MediaSession.ControllerInfo controllerInfo, Runnable runnable) {
        this.a = 1;
        this.c = mediaSessionImpl;
        this.b = flag;
        this.d = controllerInfo;
        this.e = runnable;
    }

    public w0_2(MediaSessionLegacyStub$1 legacyCallback, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition, boolean flag, MediaSession.ControllerInfo controllerInfo) {
        this.a = 2;
        this.c = legacyCallback;
        this.d = mediaItemsWithStartPosition;
        this.b = flag;
        this.e = controllerInfo;
    }

    @Override
    public final void run() {
        switch (this.a) {
            // Only the third constructor sets kind 2, and that kind lands here; in this branch d
            // must hold the items and e the controller info, as that constructor stores them.
            default: {
                MediaSessionLegacyStub$1.a((MediaSessionLegacyStub$1)this.c, (MediaSession.MediaItemsWithStartPosition)this.d, this.b, (MediaSession.ControllerInfo)this.e);
                break;
            }
            case 0: {
                MediaNotificationManager.c((MediaNotificationManager)this.c, (MediaSession)this.d, (MediaNotification)this.e, this.b);
                break;
            }
            case 1: {
                MediaSessionImpl.i((MediaSessionImpl)this.c, this.b, (MediaSession.ControllerInfo)this.d, (Runnable)this.e);
            }
        }
    }
}
