// Stand-in for part of the YouTube embedded player library (com.google.android.youtube.player), whose
// internals the first commit lacks and no registry serves. The real library plays through the YouTube
// app's remote player service; this stand-in has no such service, so initialization reports
// SERVICE_MISSING, the fragment shows an empty view and playback calls do nothing.
package com.google.android.youtube.player;

/** Outcome of initializing the embedded player. */
public enum YouTubeInitializationResult {
  SUCCESS,
  INTERNAL_ERROR,
  UNKNOWN_ERROR,
  SERVICE_MISSING,
  SERVICE_VERSION_UPDATE_REQUIRED,
  SERVICE_DISABLED,
  SERVICE_INVALID,
  ERROR_CONNECTING_TO_SERVICE,
  CLIENT_LIBRARY_UPDATE_REQUIRED,
  NETWORK_ERROR,
  DEVELOPER_KEY_INVALID,
  INVALID_APPLICATION_SIGNATURE;

  public boolean isUserRecoverableError() {
    return this == SERVICE_MISSING || this == SERVICE_VERSION_UPDATE_REQUIRED || this == SERVICE_DISABLED;
  }
}
