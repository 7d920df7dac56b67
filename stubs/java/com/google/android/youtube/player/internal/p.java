// Stand-in for part of the YouTube embedded player library (com.google.android.youtube.player), whose
// internals the first commit lacks and no registry serves. The real library plays through the YouTube
// app's remote player service; this stand-in has no such service, so initialization reports
// SERVICE_MISSING, the fragment shows an empty view and playback calls do nothing.
package com.google.android.youtube.player.internal;

import com.google.android.youtube.player.YouTubeEmbedError;
import com.google.android.youtube.player.YouTubeEmbedFragment;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the error listeners of a fragment. */
public final class p {
  private final YouTubeEmbedFragment fragment;
  private final CopyOnWriteArrayList<YouTubeEmbedError.Listener> listeners = new CopyOnWriteArrayList<>();

  public p(YouTubeEmbedFragment fragment) {
    this.fragment = fragment;
  }

  public void a(YouTubeEmbedError.Listener listener) {
    if (listener != null) {
      listeners.addIfAbsent(listener);
    }
  }

  public void b(YouTubeEmbedError.Listener listener) {
    listeners.remove(listener);
  }

  public void a(YouTubeEmbedError error) {
    for (YouTubeEmbedError.Listener listener : listeners) {
      listener.onYouTubeEmbedError(fragment, error);
    }
  }
}
