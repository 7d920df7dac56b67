package com.google.android.youtube.player;

/**
 * Represents an error that the {@code YouTubeEmbedFragment} ran into when playing a video.
 */
public interface YouTubeEmbedError {

  /**
   * Listens when an error occurred in the {@code YouTubeEmbedFragment}.
   */
  public interface Listener {

    /**
     * A listener that ignores all errors.
     */
    public Listener NOOP = new Listener() {

      // Ignores both arguments. Registering this non-null listener lets a caller accept errors
      // without handling them, and it is safe to call from any place that expects a real listener.
      @Override
      public void onYouTubeEmbedError(YouTubeEmbedFragment player, YouTubeEmbedError error) {}
    };

    /**
     * This callback is invoked when an error occurred in the {@code YouTubeEmbedFragment}.
     *
     * @param youTubeEmbedPlayer the {@code YouTubeEmbedFragment} which reported the error.
     * @param error the {@code YouTubeEmbedError} that the {@code YouTubeEmbedFragment} ran into.
     */
    public void onYouTubeEmbedError(YouTubeEmbedFragment youTubeEmbedPlayer,
        YouTubeEmbedError error);
  }

  /**
   * The different type of errors that can be reported to a {@link Listener}.
   */
  enum Type {

    /** Indicates that the requested video is not playable in embedded form. */
    NOT_PLAYABLE,

    /** Indicates a network connection error. */
    NETWORK_ERROR,

    /** Indicates that the embedded player is not over an authorized overlay. */
    UNAUTHORIZED_OVERLAY,

    /** Indicates that the view of the player is too small. */
    PLAYER_VIEW_TOO_SMALL,

    /** Indicates that the view of the player is not visible on screen. */
    PLAYER_VIEW_NOT_VISIBLE,

    /** Indicates that the playlist is empty. */
    EMPTY_PLAYLIST,

    /** Indicates that autoplay was disabled when trying to play/autoplay the video. */
    AUTOPLAY_DISABLED,

    /** Indicates that the user has declined restricted content. */
    USER_DECLINED_RESTRICTED_CONTENT,

    /** Indicates that the service has disconnected unexpectedly. */
    UNEXPECTED_SERVICE_DISCONNECTION,

    /** Indicates that an unexpected internal error occurred. */
    INTERNAL_ERROR,

    /** Indicates that an unknown error occurred. */
    UNKNOWN,

    /** Indicates that the video is not playable muted. */
    NOT_PLAYABLE_MUTED
  }

  /**
   * Returns the type of error.
   *
   * @return the {@code YouTubeEmbedError.Type} that the error has.
   */
  public YouTubeEmbedError.Type getType();
}
