/*
 * Exposes the fifteen views of the podcast_player_expanded layout as final fields and offers
 * static entry points that inflate that layout or wrap a view that is already inflated. Overloads
 * without a component fetch the default component from DataBindingUtil and forward to deprecated
 * overloads. Those overloads hand the layout resource to the ViewDataBinding base and cast its
 * result to this type. A concrete subclass finds every view and supplies it once through the
 * protected constructor.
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
import com.telsano.sydaro.base.CustomViewPager;
import com.telsano.sydaro.util.FavoriteDialogButton;

import me.relex.circleindicator.CircleIndicator;

public abstract class DaltaRioExpandedBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundBot;

  @NonNull
  public final View backgroundTop;

  @NonNull
  public final LegacyPlayerControlView castControlView;

  @NonNull
  public final View channelGradient;

  @NonNull
  public final CircleIndicator circleIndicator;

  @NonNull
  public final AppCompatImageView collapseExpandButton;

  @NonNull
  public final AppCompatImageView lineartBackground;

  /**
   * Unlike in the collapsed layout, the loading animation here is typed as a Lottie view.
   */
  @NonNull
  public final LottieAnimationView loadingAnimation;

  /**
   * Root of the expanded layout; the subclass fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final ConstraintLayout playerRoot;

  @NonNull
  public final AppCompatImageView podcastCloseButton;

  /**
   * A project-specific button type; the subclass's cast requires the view at this id to be this
   * class or a subclass of it, otherwise construction fails with a ClassCastException.
   */
  @NonNull
  public final FavoriteDialogButton podcastFavoriteButton;

  @NonNull
  public final AppCompatImageView podcastShareButton;

  @NonNull
  public final AppCompatTextView podcastTagLine;

  @NonNull
  public final AppCompatTextView podcastTitle;

  @NonNull
  public final CustomViewPager viewpager;

  /**
   * Parameters follow the alphabetical order of the field names rather than the order of the views
   * in the layout, so a subclass must match each view to its parameter by name.
   */
  protected DaltaRioExpandedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundBot, View backgroundTop, LegacyPlayerControlView castControlView, View channelGradient,
      CircleIndicator circleIndicator, AppCompatImageView collapseExpandButton,
      AppCompatImageView lineartBackground, LottieAnimationView loadingAnimation,
      ConstraintLayout playerRoot, AppCompatImageView podcastCloseButton,
      FavoriteDialogButton podcastFavoriteButton, AppCompatImageView podcastShareButton,
      AppCompatTextView podcastTagLine, AppCompatTextView podcastTitle,
      CustomViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundBot = backgroundBot;
    this.backgroundTop = backgroundTop;
    this.castControlView = castControlView;
    this.channelGradient = channelGradient;
    this.circleIndicator = circleIndicator;
    this.collapseExpandButton = collapseExpandButton;
    this.lineartBackground = lineartBackground;
    this.loadingAnimation = loadingAnimation;
    this.playerRoot = playerRoot;
    this.podcastCloseButton = podcastCloseButton;
    this.podcastFavoriteButton = podcastFavoriteButton;
    this.podcastShareButton = podcastShareButton;
    this.podcastTagLine = podcastTagLine;
    this.podcastTitle = podcastTitle;
    this.viewpager = viewpager;
  }

  @NonNull
  public static DaltaRioExpandedBinding inflate(@NonNull LayoutInflater inflater,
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
  public static DaltaRioExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the expanded layout resource to inflateInternal, which inflates the tree and builds
    // its binding in one step.
    return (DaltaRioExpandedBinding)inflateInternal(inflater, R.layout.podcast_player_expanded, root, attachToRoot, component);
  }

  @NonNull
  public static DaltaRioExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static DaltaRioExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DaltaRioExpandedBinding)inflateInternal(inflater, R.layout.podcast_player_expanded, null, false, component);
  }

  public static DaltaRioExpandedBinding bind(@NonNull View view) {
    // Wraps a view already inflated from podcast_player_expanded, forwarding with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static DaltaRioExpandedBinding bind(@NonNull View view, @Nullable Object component) {
    return (DaltaRioExpandedBinding)bind(component, view, R.layout.podcast_player_expanded);
  }
}
