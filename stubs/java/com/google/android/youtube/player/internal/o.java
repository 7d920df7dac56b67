// Stand-in for part of the YouTube embedded player library (com.google.android.youtube.player), whose
// internals the first commit lacks and no registry serves. The real library plays through the YouTube
// app's remote player service; this stand-in has no such service, so initialization reports
// SERVICE_MISSING, the fragment shows an empty view and playback calls do nothing.
package com.google.android.youtube.player.internal;

import com.google.android.youtube.player.YouTubeEmbedFragment;
import com.google.android.youtube.player.YouTubePlaybackEvent;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the playback event listeners of a fragment. */
public final class o {
  private final YouTubeEmbedFragment fragment;
  private final CopyOnWriteArrayList<YouTubePlaybackEvent.Listener> listeners = new CopyOnWriteArrayList<>();

  public o(YouTubeEmbedFragment fragment) {
    this.fragment = fragment;
  }

  public void a(YouTubePlaybackEvent.Listener listener) {
    if (listener != null) {
      listeners.addIfAbsent(listener);
    }
  }

  public void b(YouTubePlaybackEvent.Listener listener) {
    listeners.remove(listener);
  }

  public void a(YouTubePlaybackEvent event) {
    for (YouTubePlaybackEvent.Listener listener : listeners) {
      listener.onYouTubePlaybackEvent(fragment, event);
    }
  }
}
