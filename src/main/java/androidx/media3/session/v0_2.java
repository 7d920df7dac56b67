/*
 * Runnable with a kind code, a position int and three Object slots, which run() casts and passes
 * to one of three static methods: a legacy-stub callback, a notification manager or
 * MediaSessionStub.A0. The five-argument constructor lets the caller choose the kind. The
 * four-argument one always sets kind 2, which reaches A0 through the default branch.
 */
package androidx.media3.session;

import java.util.List;

public final class v0_2
implements Runnable {
    // Selects which deferred call run() makes.
    public final int a;
    public final Object c;
    public final int b;
    public final Object d;
    public final Object e;

    /**
     * Position comes first and kind second; both are int, so swapping them still compiles and
     * sends the call down the wrong branch.
     */
    public v0_2(int position, int kind, Object target, Object data, Object extra) {
        this.a = kind;
        this.c = target;
        this.b = position;
        this.d = data;
        this.e = extra;
    }

    public v0_2(MediaSessionStub.SessionTask sessionTask, MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int position) {
        this.a = 2;
        this.c = sessionTask;
        this.d = mediaSessionImpl;
        this.e = controllerInfo;
        this.b = position;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 1: {
                MediaSessionLegacyStub$2.a((MediaSessionLegacyStub$2)this.c, this.b, (List)this.d, (MediaSession.ControllerInfo)this.e);
                break;
            }
            case 0: {
                MediaNotificationManager.a((MediaNotificationManager)this.c, this.b, (MediaSession)this.d, (MediaNotification)this.e);
                break;
            }
            default: {
                MediaSessionStub.A0((MediaSessionStub.SessionTask)this.c, (MediaSessionImpl)this.d, (MediaSession.ControllerInfo)this.e, this.b);
            }
        }
    }
}
