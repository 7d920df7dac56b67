/*
 * Small holder of two objects and a long that serves three unrelated callback interfaces, each
 * casting the stored objects to the types its target expects. As a deferred handler it opens a
 * native session on the provided manager, as a critical section it runs an upload step, and as a
 * listener-set event it forwards an analytics event to one listener. The fields are fixed at
 * construction, so the same instance runs with identical arguments every time it is invoked.
 */
package app.crashlytics.session;

import metadata.SessionInfo;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import deferred.DeferredHandler;
import deferred.Provider;

public final class DeferredSessionTask implements DeferredHandler, ListenerSet.Event, SynchronizationGuard.CriticalSection {

    public final Object sessionId;
    public final Object sessionData;
    public final long timestampMillis;

    /**
     * Typed constructor for deferred session opens; the fields then hold a String and a
     * SessionInfo, which handle casts back.
     */
    public DeferredSessionTask(String sessionId, long timestampMillis, SessionInfo sessionData) {
        this.sessionId = sessionId;
        this.timestampMillis = timestampMillis;
        this.sessionData = sessionData;
    }

    public DeferredSessionTask(Object sessionId, Object sessionData, long timestampMillis) {
        this.sessionId = sessionId;
        this.sessionData = sessionData;
        this.timestampMillis  = timestampMillis;
    }

    /**
     * Runs once the deferred value is available: the provided object is cast to
     * NativeSessionManager and openSession is called on it with the stored id, timestamp and
     * session data.
     */
    @Override
    public void handle(Provider provider) {
        ((NativeSessionManager) provider.get())
                .openSession((String) this.sessionId, this.timestampMillis, (SessionInfo) this.sessionData);
    }

    @Override
    public Object execute() {
        // Assumes the object-based constructor was given an Uploader and a TransportContext; other
        // contents fail here with ClassCastException.
        return Uploader.g((Uploader) this.sessionId, (TransportContext) this.sessionData, this.timestampMillis);
    }

    @Override
    public void invoke(Object listener) {
        // The listener set calls this once per listener, so every listener receives the same event
        // time, payload and timestamp.
        DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) this.sessionId, this.sessionData,
                this.timestampMillis, (AnalyticsListener) listener);
    }
}
