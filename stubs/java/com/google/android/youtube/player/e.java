// Stand-in for part of the YouTube embedded player library (com.google.android.youtube.player), whose
// internals the first commit lacks and no registry serves. The real library plays through the YouTube
// app's remote player service; this stand-in has no such service, so initialization reports
// SERVICE_MISSING, the fragment shows an empty view and playback calls do nothing.
package com.google.android.youtube.player;

/** Reports playback events of the fragment to its playback listeners. */
public final class e {
  private final YouTubeEmbedFragment fragment;

  public e(YouTubeEmbedFragment fragment) {
    this.fragment = fragment;
  }

  public void a(final YouTubePlaybackEvent.Type type, final String videoId, final long timestampMillis) {
    fragment.playbackEventNotifier.a(new YouTubePlaybackEvent() {
      @Override
      public YouTubePlaybackEvent.Type getType() {
        return type;
      }

      @Override
      public long getMediaTimestampMillis() {
        return timestampMillis;
      }

      @Override
      public String getVideoId() {
        return videoId;
      }
    });
  }
}
