// Stand-in for part of the YouTube embedded player library (com.google.android.youtube.player), whose
// internals the first commit lacks and no registry serves. The real library plays through the YouTube
// app's remote player service; this stand-in has no such service, so initialization reports
// SERVICE_MISSING, the fragment shows an empty view, the video a uri or id names is kept and a play
// request reports it NOT_PLAYABLE; the other playback calls do nothing.
package com.google.android.youtube.player.internal;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.youtube.player.YouTubeEmbedConfigProvider;
import com.google.android.youtube.player.YouTubeEmbedError;
import com.google.android.youtube.player.YouTubeEmbedFragment;
import com.google.android.youtube.player.YouTubeEmbedFullscreenHandler;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlaybackEvent;
import com.google.android.youtube.player.common.AsyncResult;

/** Lifecycle and player delegate of {@link YouTubeEmbedFragment}. */
public final class ae {
  private final YouTubeEmbedFragment fragment;
  private final com.google.android.youtube.player.d fullscreen;
  private final com.google.android.youtube.player.c errors;
  private final com.google.android.youtube.player.e playback;
  private final Player player = new Player();
  private YouTubeEmbedConfigProvider embedConfigProvider = YouTubeEmbedConfigProvider.NOOP;
  private FrameLayout view;

  public ae(YouTubeEmbedFragment fragment, com.google.android.youtube.player.d fullscreen,
      com.google.android.youtube.player.c errors, com.google.android.youtube.player.e playback) {
    this.fragment = fragment;
    this.fullscreen = fullscreen;
    this.errors = errors;
    this.playback = playback;
  }

  /** Initialization: there is no player service to connect to. */
  public AsyncResult<YouTubeInitializationResult> a(String developerKey) {
    return AsyncResult.of(YouTubeInitializationResult.SERVICE_MISSING);
  }

  public void a(YouTubeEmbedConfigProvider provider) {
    embedConfigProvider = provider == null ? YouTubeEmbedConfigProvider.NOOP : provider;
  }

  public Player a() {
    return player;
  }

  /** The view the fragment shows: an empty black frame. */
  public View e() {
    if (view == null && fragment.getActivity() != null) {
      view = new FrameLayout(fragment.getActivity());
      view.setBackgroundColor(0xFF000000);
    }
    return view;
  }

  // Lifecycle steps; the stand-in keeps no service connection to follow them with.
  public void b() {}
  public void c() {}
  public void d() {}
  public void f() {}
  public void g() {}
  public void h() {}
  public void i() {}
  public void j() {}
  public void k() {}
  public void m() {}
  public void n() {}

  public void l() {
    view = null;
  }

  public void a(Bundle savedInstanceState) {}
  public void b(Bundle outState) {}
  public void d(Bundle arguments) {}

  /** Player commands; without a player service a video can't start, which is reported as an error. */
  public final class Player {
    private String videoId;
    private boolean isFullscreen;

    public void c() {
      d();
    }

    public AsyncResult<Long> g() {
      return AsyncResult.of(0L);
    }

    public void d() {
      if (videoId != null) {
        android.util.Log.i("YouTubeEmbed", "play " + videoId + ": no player service, NOT_PLAYABLE");
        errors.a(YouTubeEmbedError.Type.NOT_PLAYABLE);
      }
    }

    public void e() {}

    public void f() {
      if (videoId != null) {
        playback.a(YouTubePlaybackEvent.Type.STOPPED, videoId, YouTubePlaybackEvent.UNDEFINED_TIMESTAMP);
      }
    }

    public void a(boolean isFullscreen) {
      if (this.isFullscreen != isFullscreen) {
        this.isFullscreen = isFullscreen;
        fullscreen.a(isFullscreen);
      }
    }

    public void a(YouTubeEmbedFullscreenHandler handler) {}

    /** setUri: keeps the embed uri's video (the "v" parameter, else its last path segment). */
    public AsyncResult<Boolean> c(String uri) {
      android.net.Uri parsed = android.net.Uri.parse(uri);
      String v = parsed.isHierarchical() ? parsed.getQueryParameter("v") : null;
      videoId = v != null ? v : parsed.getLastPathSegment();
      android.util.Log.i("YouTubeEmbed", "setUri " + uri + " -> video " + videoId);
      return AsyncResult.of(videoId != null);
    }

    public void b(String videoId) {
      this.videoId = videoId;
    }

    public void a(String accountName) {}

    public void b() {}
  }
}
