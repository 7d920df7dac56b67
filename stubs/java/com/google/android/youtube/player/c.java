// Stand-in for part of the YouTube embedded player library (com.google.android.youtube.player), whose
// internals the first commit lacks and no registry serves. The real library plays through the YouTube
// app's remote player service; this stand-in has no such service, so initialization reports
// SERVICE_MISSING, the fragment shows an empty view and playback calls do nothing.
package com.google.android.youtube.player;

/** Reports embed errors of the fragment to its error listeners. */
public final class c {
  private final YouTubeEmbedFragment fragment;

  public c(YouTubeEmbedFragment fragment) {
    this.fragment = fragment;
  }

  public void a(final YouTubeEmbedError.Type type) {
    fragment.errorNotifier.a(new YouTubeEmbedError() {
      @Override
      public YouTubeEmbedError.Type getType() {
        return type;
      }
    });
  }
}
