/*
 * Runnable with four Object slots, a flag and a kind code, which run() casts by kind and passes to
 * one of three static methods: a session-service stub given a controller connection, a
 * notification manager, or a session callback. The five-argument constructor fixes kind 1 for the
 * callback path. The six-argument one takes the kind from the caller.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.session.legacy.MediaSessionManager;

import support.SessionNotificationData;

public final class x0_2
implements Runnable {
    // Selects which deferred call run() makes.
    public final int a;
    public final Object c;
    public final Object d;
    public final boolean b;
    public final Object e;
    public final Object f;

    public x0_2(MediaSessionImpl$1 sessionCallback, MediaSession.MediaItemsWithStartPosition mediaItemsWithStartPosition, boolean flag, MediaSession.ControllerInfo controllerInfo, Player.Commands commands) {
        this.a = 1;
        this.c = sessionCallback;
        this.d = mediaItemsWithStartPosition;
        this.b = flag;
        this.e = controllerInfo;
        this.f = commands;
    }

    /**
     * Callers must order target, data, info and extra to match the casts in the chosen branch; any
     * kind other than 0 or 1 takes the service-stub branch.
     */
    public x0_2(Object target, Object data, Object info, Object extra, boolean flag, int kind) {
        this.a = kind;
        this.c = target;
        this.d = data;
        this.e = info;
        this.f = extra;
        this.b = flag;
    }

    @Override
    public final void run() {
        switch (this.a) {
            default: {
                MediaSessionService.MediaSessionServiceStub.n((MediaSessionService.MediaSessionServiceStub)this.c, (IMediaController)this.d, (MediaSessionManager.RemoteUserInfo)this.e, (ConnectionRequest)this.f, this.b);
                break;
            }
            case 0: {
                MediaNotificationManager.f((MediaNotificationManager)this.c, (MediaSession)this.d, (SessionNotificationData)this.e, (T_2)this.f, this.b);
                break;
            }
            case 1: {
                MediaSessionImpl$1.a((MediaSessionImpl$1)this.c, (MediaSession.MediaItemsWithStartPosition)this.d, this.b, (MediaSession.ControllerInfo)this.e, (Player.Commands)this.f);
            }
        }
    }
}
