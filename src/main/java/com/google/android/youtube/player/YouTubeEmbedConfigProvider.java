package com.google.android.youtube.player;

/**
 * Provider for providing the embed config for a given video ID.
 *
 * <p>Use the {@link #NOOP} implementation to reset the custom value.
 */
public interface YouTubeEmbedConfigProvider {

  /** A provider that supplies no embed config. */
  YouTubeEmbedConfigProvider NOOP = new YouTubeEmbedConfigProvider() {

    @Override
    public String getEmbedConfigForVideo(String videoId) {
      // Returns an empty string rather than null, since the interface contract uses an empty
      // string to mean no config is provided.
      return "";
    }
  };

  /**
   * Returns a provided YouTube embed config for a given video ID.
   *
   * @param videoId the video ID for which to return the embed config.
   * @return the embed config for the given video or an empty string if no config is provided.
   */
  public String getEmbedConfigForVideo(String videoId);
}
