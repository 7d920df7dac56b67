// Stand-in for part of the YouTube embedded player library (com.google.android.youtube.player), whose
// internals the first commit lacks and no registry serves. The real library plays through the YouTube
// app's remote player service; this stand-in has no such service, so initialization reports
// SERVICE_MISSING, the fragment shows an empty view and playback calls do nothing.
package com.google.android.youtube.player;

/** Reports fullscreen changes of the fragment to its fullscreen handler. */
public final class d {
  private final YouTubeEmbedFragment fragment;

  public d(YouTubeEmbedFragment fragment) {
    this.fragment = fragment;
  }

  public void a(boolean isFullscreen) {
    fragment.fullscreenHandler.onHandleFullscreen(fragment, isFullscreen);
  }
}
