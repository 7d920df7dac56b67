// Stand-in for the Cast framework's SessionManager (see CastContext's stand-in): not Google's code.
// It holds the current CastSession and tells the registered listeners of its start and end.
package com.google.android.gms.cast.framework;

import android.content.Context;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {
    private final Context context;
    private final List<SessionManagerListener<Session>> listeners = new ArrayList<>();
    private CastSession current;

    SessionManager(Context context) {
        this.context = context;
    }

    public Session getCurrentSession() {
        return current;
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        listeners.remove(listener);
    }

    /** A session with [device] starts (the one before, if any, ends first). */
    void start(CastDevice device, String category) {
        end();
        CastSession session = new CastSession(context, category, UUID.randomUUID().toString(), device);
        for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) listener.onSessionStarting(session);
        current = session;
        session.setConnected(true);
        for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) listener.onSessionStarted(session, session.getSessionId());
    }

    /** The current session, if any, ends. */
    void end() {
        CastSession session = current;
        if (session == null) return;
        for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) listener.onSessionEnding(session);
        session.setConnected(false);
        current = null;
        for (SessionManagerListener<Session> listener : new ArrayList<>(listeners)) listener.onSessionEnded(session, com.google.android.gms.common.api.CommonStatusCodes.SUCCESS);
    }
}
