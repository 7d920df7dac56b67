package com.google.android.youtube.player;

/**
 * Handles any request to enter or exit fullscreen mode. Invoked by {@link YouTubeEmbedFragment}.
 *
 * <p>Use the {@link #NOOP} implementation to reset the custom value.
 */
public interface YouTubeEmbedFullscreenHandler {
  /** A handler that ignores fullscreen changes. */
  public static YouTubeEmbedFullscreenHandler NOOP = new YouTubeEmbedFullscreenHandler() {
    // Ignores the change. setFullscreenHandler substitutes this handler for null, so the fragment
    // always holds a handler it can invoke.
    @Override
    public void onHandleFullscreen(YouTubeEmbedFragment player, boolean isFullscreen) {}
  };

  /**
   * Invoked by the {@link YouTubeEmbedFragment} whenever fullscreen state changes.
   *
   * @param player the {@link YouTubeEmbedFragment} whose fullscreen state changed.
   * @param isFullscreen the new fullscreen state, true if the new state is fullscreen.
   */
  public void onHandleFullscreen(YouTubeEmbedFragment player, boolean isFullscreen);
}
