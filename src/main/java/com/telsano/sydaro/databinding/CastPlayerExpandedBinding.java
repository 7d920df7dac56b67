package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsano.sydaro.R;

/**
 * Binding for the cast_player_expanded layout (cast/CastExpandedPlayerFragment); each field is a
 * view from that layout, set once at construction. Written from the fragment's use of it; its
 * renamed twin is app/binding2/SeekBarLayoutBindingImpl.
 */
public abstract class CastPlayerExpandedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView castBackground;

  @NonNull
  public final AppCompatImageView castFfwd;

  @NonNull
  public final AppCompatImageView castPlay;

  @NonNull
  public final AppCompatImageView castRew;

  @NonNull
  public final AppCompatImageView collapseExpandButton;

  @NonNull
  public final AppCompatTextView exoDuration;

  @NonNull
  public final AppCompatTextView exoPosition;

  @NonNull
  public final SeekBar exoProgress;

  @NonNull
  public final ConstraintLayout playerRoot;

  @NonNull
  public final AppCompatTextView podcastTagLine;

  @NonNull
  public final AppCompatTextView podcastTitle;

  /**
   * Views arrive in alphabetical field order, not the slot order of the impl.
   */
  protected CastPlayerExpandedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView castBackground, AppCompatImageView castFfwd, AppCompatImageView castPlay,
      AppCompatImageView castRew, AppCompatImageView collapseExpandButton,
      AppCompatTextView exoDuration, AppCompatTextView exoPosition, SeekBar exoProgress,
      ConstraintLayout playerRoot, AppCompatTextView podcastTagLine,
      AppCompatTextView podcastTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castBackground = castBackground;
    this.castFfwd = castFfwd;
    this.castPlay = castPlay;
    this.castRew = castRew;
    this.collapseExpandButton = collapseExpandButton;
    this.exoDuration = exoDuration;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.playerRoot = playerRoot;
    this.podcastTagLine = podcastTagLine;
    this.podcastTitle = podcastTitle;
  }

  @NonNull
  public static CastPlayerExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static CastPlayerExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CastPlayerExpandedBinding)inflateInternal(inflater, R.layout.cast_player_expanded, root, attachToRoot, component);
  }

  @NonNull
  public static CastPlayerExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static CastPlayerExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CastPlayerExpandedBinding)inflateInternal(inflater, R.layout.cast_player_expanded, null, false, component);
  }

  public static CastPlayerExpandedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static CastPlayerExpandedBinding bind(@NonNull View view, @Nullable Object component) {
    return (CastPlayerExpandedBinding)bind(component, view, R.layout.cast_player_expanded);
  }
}
