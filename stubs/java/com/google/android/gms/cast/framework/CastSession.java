// Stand-in for the Cast framework's CastSession (see CastContext's stand-in): not Google's code.
// Its channel to the device is kept here: sendMessage records each message (namespace and text) the
// app sends to the receiver application, and receive hands a message of the receiver to the callback
// the app set on its namespace, as Play services' Cast service would.
package com.google.android.gms.cast.framework;

import android.content.Context;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CastSession extends Session {
    private final CastDevice device;
    private final Map<String, Cast.MessageReceivedCallback> callbacks = new LinkedHashMap<>();
    private final List<String[]> sent = new ArrayList<>();

    CastSession(Context context, String category, String sessionId, CastDevice device) {
        super(context, category, sessionId);
        this.device = device;
    }

    public CastDevice getCastDevice() {
        return device;
    }

    public PendingResult<Status> sendMessage(String namespace, String message) {
        if (!isConnected()) return PendingResults.immediatePendingResult(new Status(CommonStatusCodes.ERROR));
        sent.add(new String[]{namespace, message});
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callback) {
        callbacks.put(namespace, callback);
    }

    public void removeMessageReceivedCallbacks(String namespace) {
        callbacks.remove(namespace);
    }

    /** The messages sent to the receiver in this session, in order: {namespace, message}. */
    public List<String[]> getSentMessages() {
        return Collections.unmodifiableList(sent);
    }

    /** The namespaces the app takes the receiver's messages on. */
    public Set<String> getMessageNamespaces() {
        return Collections.unmodifiableSet(callbacks.keySet());
    }

    /** The receiver sends [message] on [namespace]; false when the app takes none there. */
    public boolean receive(String namespace, String message) {
        Cast.MessageReceivedCallback callback = isConnected() ? callbacks.get(namespace) : null;
        if (callback == null) return false;
        callback.onMessageReceived(device, namespace, message);
        return true;
    }
}
