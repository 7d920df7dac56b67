/*
 * Exposes the views of the podcast_player_collapsed layout as final fields and offers static entry
 * points that either inflate that layout or wrap a view that is already inflated. Each inflate and
 * bind overload without a component argument fetches the default component from DataBindingUtil
 * and forwards to a deprecated overload. That overload passes the layout resource to the
 * ViewDataBinding base and casts the binding it returns. A concrete subclass finds the views and
 * hands them to the protected constructor, so each field is set once and never reassigned.
 */
package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import androidx.media3.ui.LegacyPlayerControlView;
import com.telsano.sydaro.R;

public abstract class DaltaRioCollapsedBinding extends ViewDataBinding {
  @NonNull
  public final LegacyPlayerControlView castControlView;

  @NonNull
  public final AppCompatImageView collapseExpandButton;

  /**
   * Typed as a plain View in this layout, so no animation-specific calls are available through
   * this field.
   */
  @NonNull
  public final View loadingAnimation;

  @NonNull
  public final ConstraintLayout playerRoot;

  @NonNull
  public final LottieAnimationView playingAnimation;

  @NonNull
  public final AppCompatTextView podcastTitle;

  /**
   * Receives views already found in the inflated tree; the subclass passes 0 as the local field
   * count because nothing observable is tracked.
   */
  protected DaltaRioCollapsedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LegacyPlayerControlView castControlView,
      AppCompatImageView collapseExpandButton, View loadingAnimation,
      ConstraintLayout playerRoot, LottieAnimationView playingAnimation,
      AppCompatTextView podcastTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castControlView = castControlView;
    this.collapseExpandButton = collapseExpandButton;
    this.loadingAnimation = loadingAnimation;
    this.playerRoot = playerRoot;
    this.playingAnimation = playingAnimation;
    this.podcastTitle = podcastTitle;
  }

  @NonNull
  public static DaltaRioCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters, and a null root supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static DaltaRioCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DaltaRioCollapsedBinding)inflateInternal(inflater, R.layout.podcast_player_collapsed, root, attachToRoot, component);
  }

  @NonNull
  public static DaltaRioCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static DaltaRioCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DaltaRioCollapsedBinding)inflateInternal(inflater, R.layout.podcast_player_collapsed, null, false, component);
  }

  public static DaltaRioCollapsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DaltaRioCollapsedBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from podcast_player_collapsed and casts the binding the base
    // returns to this type.
    return (DaltaRioCollapsedBinding)bind(component, view, R.layout.podcast_player_collapsed);
  }
}
