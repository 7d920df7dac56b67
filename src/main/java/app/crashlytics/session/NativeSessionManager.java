/*
 * Front for a native crash-session component that may arrive later through a deferred value.
 * Queries read a delegate from an atomic reference and give neutral answers, a no-op session or
 * false, while it is unset. Session opens are instead queued on the deferred value as tasks, so
 * they run once the component is available. The constructor also registers a callback on the same
 * deferred value.
 */
package app.crashlytics.session;

import components.DeferredValue;

import metadata.SessionInfo;

import android.util.Log;

import callbacks.CapturedCallback;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionManager {
    /**
     * Shared fallback from getSession while no delegate is set, so callers get a session object
     * instead of null.
     */
    public static final NativeSession NO_OP = new NativeSession();
    public final DeferredValue core;
    /**
     * Starts empty; each query reads it once into a local, so a concurrent update cannot swap the
     * delegate between the null check and the call.
     */
    public final AtomicReference delegateRef = new AtomicReference((Object) null);

    public NativeSessionManager(DeferredValue core) {
        this.core = core;
        CapturedCallback availabilityCallback = new CapturedCallback(this, 3);
        core.onAvailable(availabilityCallback);
    }

    public final NativeSession getSession(String id) {
        NativeSessionManager delegate = (NativeSessionManager) this.delegateRef.get();
        if (delegate == null) {
            return NO_OP;
        }
        return delegate.getSession(id);
    }

    public final boolean isNativeEnabled() {
        Object delegate = this.delegateRef.get();
        boolean result = delegate != null && ((NativeSessionManager) delegate).isNativeEnabled();
        return result;
    }

    public final boolean hasSession(String sessionId) {
        Object delegate = this.delegateRef.get();
        boolean result = false;
        if (delegate != null) {
            result = ((NativeSessionManager) delegate).hasSession(sessionId);
        }
        return result;
    }

    public final void openSession(String sessionId, long timestamp, SessionInfo stableSessionId) {
        // The message is built before the log-level check, so the string is created even when
        // verbose logging is off.
        String message = androidx.activity.a_2.j("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, (Throwable) null);
        }

        // The open is not sent to a delegate directly; it is wrapped in a task that the deferred
        // value runs with its provider once the component exists.
        DeferredSessionTask task = new DeferredSessionTask(sessionId, timestamp, stableSessionId);
        this.core.onAvailable(task);
    }
}
