package com.google.android.youtube.player;

/**
 * Represents a playback event for the {@code YouTubeEmbedFragment}.
 */
public interface YouTubePlaybackEvent {
  /**
   * Value of {@link #getMediaTimestampMillis()} when no playback position is available.
   */
  public static final long UNDEFINED_TIMESTAMP = Long.MIN_VALUE;

  /**
   * Listens for playback events of the {@code YouTubeEmbedFragment}.
   */
  public interface Listener {
    /** A listener that ignores all playback events. */
    public static Listener NOOP = new Listener() {
      // Ignores every event. This lets a caller hold a non-null listener without reacting to
      // playback.
      @Override
      public void onYouTubePlaybackEvent(YouTubeEmbedFragment player, YouTubePlaybackEvent event) {}
    };

    /**
     * Invoked when the {@code YouTubeEmbedFragment} reports a playback event.
     *
     * @param player the {@code YouTubeEmbedFragment} in which the event occurred.
     * @param event the {@code YouTubePlaybackEvent} which has been sent.
     */
    public void onYouTubePlaybackEvent(YouTubeEmbedFragment player, YouTubePlaybackEvent event);
  }

  /**
   * The different types of playback events that can be reported by the
   * {@link YouTubePlaybackEvent.Listener#onYouTubePlaybackEvent} callback.
   */
  enum Type {
    /** Signaled when playback starts. */
    STARTED,

    /** Signaled when the player is playing a video. */
    PLAYING,

    /** Signaled when the player is suspended. */
    SUSPENDED,

    /** Signaled when the player is unmuted. */
    UNMUTED,

    /** Signaled when playback stops. */
    STOPPED
  }

  public Type getType();

  /**
   * Returns UNDEFINED_TIMESTAMP (Long.MIN_VALUE) when no position is known. Check for it before
   * doing arithmetic, because subtracting even 1 from it overflows to Long.MAX_VALUE.
   */
  public long getMediaTimestampMillis();

  public String getVideoId();
}
