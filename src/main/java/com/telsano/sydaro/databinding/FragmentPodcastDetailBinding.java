/*
 * Exposes typed references to the views of the fragment_podcast_detail layout, plus one Channel
 * value that drives the detail texts. The concrete subclass sets the Channel through setChannel,
 * which updates the views on its next rebind; getChannel only returns the stored value. Instances
 * come from the static inflate and bind methods. The short forms add DataBindingUtil's default
 * component and delegate to deprecated forms, which hand the layout resource to ViewDataBinding. A
 * subclass supplies every view through the protected constructor, in parameter order.
 */
package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telsano.sydaro.R;
import com.telsano.sydaro.domain.model.Channel;
import com.telsano.sydaro.util.FavoriteDialogButton;

public abstract class FragmentPodcastDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView bottomLiveViewLabel;

  @NonNull
  public final Group channelDetailGroup;

  @NonNull
  public final ConstraintLayout contentDetailBackgroundContainer;

  @NonNull
  public final ConstraintLayout contentDetailTextLayout;

  @NonNull
  public final ImageView icRestrictedContent;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ConstraintLayout pastLivesLayout;

  @NonNull
  public final AppCompatImageView podcastDetailBackButton;

  @NonNull
  public final ImageView podcastDetailBackground;

  @NonNull
  public final AppCompatTextView podcastDetailHeader;

  @NonNull
  public final ConstraintLayout podcastDetailHeaderContainer;

  @NonNull
  public final AppCompatTextView podcastDetailPresenters;

  @NonNull
  public final ConstraintLayout podcastDetailRootContainer;

  @NonNull
  public final AppCompatImageView podcastDetailShareButton;

  @NonNull
  public final AppCompatTextView podcastDetailTitle;

  @NonNull
  public final FavoriteDialogButton podcastFavoriteChannelButton;

  @NonNull
  public final AppCompatTextView programDetailDescription;

  @NonNull
  public final ConstraintLayout relatedContentsLayout;

  @NonNull
  public final LinearLayout relatedSongsLinear;

  @Bindable
  protected Channel mChannel;

  /**
   * Each view is stored as passed. Several parameters share a type: six ConstraintLayouts, five
   * AppCompatTextViews, two ImageViews and two AppCompatImageViews. A swapped pair still compiles
   * but binds a field to the wrong view, so keep the argument order matched to the parameter list.
   */
  protected FragmentPodcastDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView bottomLiveViewLabel, Group channelDetailGroup,
      ConstraintLayout contentDetailBackgroundContainer, ConstraintLayout contentDetailTextLayout,
      ImageView icRestrictedContent, FrameLayout loadingContainer,
      ConstraintLayout pastLivesLayout, AppCompatImageView podcastDetailBackButton,
      ImageView podcastDetailBackground, AppCompatTextView podcastDetailHeader,
      ConstraintLayout podcastDetailHeaderContainer, AppCompatTextView podcastDetailPresenters,
      ConstraintLayout podcastDetailRootContainer, AppCompatImageView podcastDetailShareButton,
      AppCompatTextView podcastDetailTitle, FavoriteDialogButton podcastFavoriteChannelButton,
      AppCompatTextView programDetailDescription, ConstraintLayout relatedContentsLayout,
      LinearLayout relatedSongsLinear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLiveViewLabel = bottomLiveViewLabel;
    this.channelDetailGroup = channelDetailGroup;
    this.contentDetailBackgroundContainer = contentDetailBackgroundContainer;
    this.contentDetailTextLayout = contentDetailTextLayout;
    this.icRestrictedContent = icRestrictedContent;
    this.loadingContainer = loadingContainer;
    this.pastLivesLayout = pastLivesLayout;
    this.podcastDetailBackButton = podcastDetailBackButton;
    this.podcastDetailBackground = podcastDetailBackground;
    this.podcastDetailHeader = podcastDetailHeader;
    this.podcastDetailHeaderContainer = podcastDetailHeaderContainer;
    this.podcastDetailPresenters = podcastDetailPresenters;
    this.podcastDetailRootContainer = podcastDetailRootContainer;
    this.podcastDetailShareButton = podcastDetailShareButton;
    this.podcastDetailTitle = podcastDetailTitle;
    this.podcastFavoriteChannelButton = podcastFavoriteChannelButton;
    this.programDetailDescription = programDetailDescription;
    this.relatedContentsLayout = relatedContentsLayout;
    this.relatedSongsLinear = relatedSongsLinear;
  }

  /**
   * FragmentPodcastDetailBindingImpl stores the value in mChannel, marks it dirty and schedules a
   * rebind. A null channel is accepted and leaves the title, presenters and description texts null
   * on the next pass.
   */
  public abstract void setChannel(@Nullable Channel channel);

  @Nullable
  public Channel getChannel() {
    // Returns the last value given to setChannel, or null. Nothing is read back from the views.
    return mChannel;
  }

  @NonNull
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies the layout params for the top view. The tree is added to root only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_podcast_detail with data binding. The explicit type argument only
    // sets the return type.
    return ViewDataBinding.<FragmentPodcastDetailBinding>inflateInternal(inflater, R.layout.fragment_podcast_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params are not resolved against any container.
    // Prefer the three-argument overload when the parent is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPodcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, because the root is null and attach is false. The caller must add
    // the view itself.
    return ViewDataBinding.<FragmentPodcastDetailBinding>inflateInternal(inflater, R.layout.fragment_podcast_detail, null, false, component);
  }

  public static FragmentPodcastDetailBinding bind(@NonNull View view) {
    // Use this for an already inflated tree. The view passed in must be the top view of
    // fragment_podcast_detail.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPodcastDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The expected layout id is fragment_podcast_detail, and the result is cast to this class. A
    // view from a different layout does not fit here.
    return (FragmentPodcastDetailBinding)bind(component, view, R.layout.fragment_podcast_detail);
  }
}
