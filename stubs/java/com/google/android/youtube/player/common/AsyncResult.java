// Stand-in for part of the YouTube embedded player library (com.google.android.youtube.player), whose
// internals the first commit lacks and no registry serves. The real library plays through the YouTube
// app's remote player service; this stand-in has no such service, so initialization reports
// SERVICE_MISSING, the fragment shows an empty view and playback calls do nothing.
package com.google.android.youtube.player.common;

import java.util.ArrayList;
import java.util.List;

/** A result that is delivered later; listeners added after delivery are called at once. */
public final class AsyncResult<T> {

  /** Receives the result once it is known. */
  public interface Listener<T> {
    void onResult(T result);
  }

  private final List<Listener<T>> listeners = new ArrayList<>();
  private boolean done;
  private T result;

  public static <T> AsyncResult<T> of(T result) {
    AsyncResult<T> asyncResult = new AsyncResult<>();
    asyncResult.set(result);
    return asyncResult;
  }

  public synchronized void set(T result) {
    this.result = result;
    this.done = true;
    for (Listener<T> listener : listeners) {
      listener.onResult(result);
    }
    listeners.clear();
  }

  public synchronized boolean isDone() {
    return done;
  }

  public synchronized T get() {
    return result;
  }

  public synchronized void addListener(Listener<T> listener) {
    if (done) {
      listener.onResult(result);
    } else {
      listeners.add(listener);
    }
  }
}
