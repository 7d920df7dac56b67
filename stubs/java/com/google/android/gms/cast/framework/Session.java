// Stand-in for the Cast framework's Session (see CastContext's stand-in): not Google's code. A
// session with a device, connected from its start to its end.
package com.google.android.gms.cast.framework;

import android.content.Context;

public abstract class Session {
    private final String category;
    private final String sessionId;
    private boolean connected;

    protected Session(Context context, String category, String sessionId) {
        this.category = category;
        this.sessionId = sessionId;
    }

    public final String getCategory() {
        return category;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }
}
