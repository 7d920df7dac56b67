package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.common.AsyncResult;
import com.google.android.youtube.player.internal.ae;
import com.google.android.youtube.player.internal.o;
import com.google.android.youtube.player.internal.p;

/**
 * The {@link android.app.Fragment} used to host the YouTube embedded player.
 *
 * <p>The {@link android.view.View} created by this fragment contains the player and can be
 * retrieved by calling {@link #getView()}.
 */
public final class YouTubeEmbedFragment extends Fragment {

  final p errorNotifier;
  private final ae delegate;
  final o playbackEventNotifier;
  /**
   * Starts as NOOP and setFullscreenHandler maps null back to NOOP, so code reading this field
   * never has to check for null.
   */
  YouTubeEmbedFullscreenHandler fullscreenHandler = YouTubeEmbedFullscreenHandler.NOOP;

  public YouTubeEmbedFragment() {
    // The fragment passes itself to the delegate and to each helper, so every one of them is bound
    // to this single instance.
    delegate = new ae(
        this,
        new d(this),
        new c(this),
        new e(this));
    // Created after the delegate, together with the error notifier; the listener methods below
    // forward to these two notifiers.
    playbackEventNotifier = new o(this);
    errorNotifier = new p(this);
  }

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    // Every lifecycle callback calls super before the delegate, so the delegate always sees the
    // framework's state already updated.
    super.onActivityCreated(savedInstanceState);
    delegate.g();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // On platforms where the framework's onAttach(Context) calls onAttach(Activity), both
    // overloads run and delegate.b() happens before delegate.c(); on older platforms only this
    // overload is called.
    delegate.b();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    delegate.c();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    delegate.d();
  }

  @Override
  public final View onCreateView(
      LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
    // Only the delegate's view is returned; the value from super is discarded.
    super.onCreateView(layoutInflater, container, savedInstanceState);
    return delegate.e();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    delegate.m();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    delegate.l();
  }

  @Override
  public final void onDetach() {
    super.onDetach();
    delegate.n();
  }

  @Override
  public final void onPause() {
    super.onPause();
    delegate.j();
  }

  @Override
  public final void onResume() {
    super.onResume();
    delegate.i();
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    // The framework writes its state first, and the delegate then adds to the same bundle.
    delegate.b(bundle);
  }

  @Override
  public final void onStart() {
    super.onStart();
    delegate.h();
  }

  @Override
  public final void onStop() {
    super.onStop();
    delegate.k();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    delegate.f();
  }

  @Override
  public final void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    delegate.a(savedInstanceState);
  }

  @Override
  public final void setArguments(Bundle args) {
    super.setArguments(args);
    // The bundle reaches the delegate as well as the framework, so later lifecycle steps can read
    // it from either one.
    delegate.d(args);
  }

  /**
   * Initializes this {@link YouTubeEmbedFragment} with the given developer key.
   *
   * @param developerKey the API key used for authentication.
   * @return an {@link AsyncResult} that delivers the initialization result.
   */
  public final AsyncResult<YouTubeInitializationResult> initialize(String developerKey) {
    return delegate.a(developerKey);
  }

  /** Starts muted autoplay of the current video. */
  public final void autoplayMuted() {
    delegate.a().c();
  }

  /** Returns the duration of the current video. */
  public final AsyncResult<Long> getDuration() {
    return delegate.a().g();
  }

  /** Pauses playback. */
  public final void pause() {
    delegate.a().e();
  }

  /** Starts playback. */
  public final void play() {
    delegate.a().d();
  }

  /** Registers a listener that is notified of embed errors. */
  public final synchronized void registerErrorListener(YouTubeEmbedError.Listener listener) {
    // Synchronized on the fragment, so register and unregister calls for both listener kinds are
    // serialized against each other.
    errorNotifier.a(listener);
  }

  /** Registers a listener that is notified of playback events. */
  public final synchronized void registerPlaybackEventListener(
      YouTubePlaybackEvent.Listener listener) {
    playbackEventNotifier.a(listener);
  }

  /** Enters or leaves fullscreen mode. */
  public final void setFullscreen(boolean isFullscreen) {
    delegate.a().a(isFullscreen);
  }

  /**
   * Sets the handler invoked whenever the fullscreen state of the fragment changes.
   * See {@link YouTubeEmbedFullscreenHandler#onHandleFullscreen(YouTubeEmbedFragment, boolean)}.
   */
  public final void setFullscreenHandler(YouTubeEmbedFullscreenHandler handler) {
    // Null is replaced with NOOP, so the field is never null.
    fullscreenHandler = handler == null ? YouTubeEmbedFullscreenHandler.NOOP : handler;
    // The delegate receives the caller's argument, not the normalized field, so a null handler is
    // passed to it unchanged.
    delegate.a().a(handler);
  }

  /** Sets the URI to play. */
  public final AsyncResult<Boolean> setUri(String uri) {
    return delegate.a().c(uri);
  }

  /** Sets the video to play. */
  public final void setVideo(String videoId) {
    delegate.a().b(videoId);
  }

  /** Sets the provider of embed configs for videos. */
  public final void setEmbedConfigProvider(YouTubeEmbedConfigProvider embedConfigProvider) {
    delegate.a(embedConfigProvider);
  }

  /** Signs in with the given account name. */
  public final void signInWithAccountName(String accountName) {
    delegate.a().a(accountName);
  }

  /** Signs out the current account. */
  public final void signOut() {
    delegate.a().b();
  }

  /** Stops playback. */
  public final void stop() {
    delegate.a().f();
  }

  /** Unregisters a previously registered error listener. */
  public final synchronized void unregisterErrorListener(YouTubeEmbedError.Listener listener) {
    errorNotifier.b(listener);
  }

  /** Unregisters a previously registered playback event listener. */
  public final synchronized void unregisterPlaybackEventListener(
      YouTubePlaybackEvent.Listener listener) {
    playbackEventNotifier.b(listener);
  }
}
