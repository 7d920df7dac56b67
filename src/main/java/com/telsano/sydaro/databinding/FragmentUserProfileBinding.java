/*
 * Exposes twenty views of the fragment_user_profile layout as final fields for the code that
 * drives the profile screen, and offers static entry points to inflate that layout or wrap a view
 * that is already inflated. Overloads without a component fetch the default component from
 * DataBindingUtil and forward to deprecated overloads. Those overloads pass the layout resource to
 * the ViewDataBinding base and cast the binding it returns. A concrete subclass finds the views
 * and supplies each of them once through the protected constructor. The root itself is not one of
 * these fields.
 */
package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lormefen.contentrecyclerview.view.ContentRecyclerView;
import com.google.android.material.button.MaterialButton;
import com.telsano.sydaro.R;

public abstract class FragmentUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final AppCompatTextView changePasswordTextview;

  @NonNull
  public final AppCompatImageView configButton;

  /**
   * Despite the name, this field is not the layout root; the subclass fills it from the slot
   * mapped to the constraintLayout id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView deleteAccountTextview;

  @NonNull
  public final AppCompatTextView editTextview;

  @NonNull
  public final AppCompatTextView emailTextview;

  @NonNull
  public final AppCompatTextView favoritesLabelSubtitleTextview;

  @NonNull
  public final AppCompatTextView favoritesLabelTextview;

  @NonNull
  public final ContentRecyclerView favoritesRecycler;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final AppCompatTextView hiTextview;

  /**
   * The only field typed as a plain TextView rather than the AppCompat variant.
   */
  @NonNull
  public final TextView iconText;

  @NonNull
  public final AppCompatImageView lineartBackground;

  /**
   * A plain View, so callers get no animation-specific API through this field.
   */
  @NonNull
  public final View loadingAnimation;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * A container inside the layout, separate from the root, which has no field in this class.
   */
  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final AppCompatTextView subscriptionTextview;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final AppCompatTextView usernameTextview;

  /**
   * Parameters follow the alphabetical order of the field names rather than the order of the views
   * in the layout, so a subclass must match each view to its parameter by name.
   */
  protected FragmentUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton backButton, AppCompatTextView changePasswordTextview,
      AppCompatImageView configButton, ConstraintLayout constraintLayout,
      AppCompatTextView deleteAccountTextview, AppCompatTextView editTextview,
      AppCompatTextView emailTextview, AppCompatTextView favoritesLabelSubtitleTextview,
      AppCompatTextView favoritesLabelTextview, ContentRecyclerView favoritesRecycler,
      AppCompatImageView helpButton, AppCompatTextView hiTextview, TextView iconText,
      AppCompatImageView lineartBackground, View loadingAnimation, NestedScrollView nestedScrollView,
      ConstraintLayout profileLayout, AppCompatTextView subscriptionTextview,
      AppCompatImageView userAvatar, AppCompatTextView usernameTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.changePasswordTextview = changePasswordTextview;
    this.configButton = configButton;
    this.constraintLayout = constraintLayout;
    this.deleteAccountTextview = deleteAccountTextview;
    this.editTextview = editTextview;
    this.emailTextview = emailTextview;
    this.favoritesLabelSubtitleTextview = favoritesLabelSubtitleTextview;
    this.favoritesLabelTextview = favoritesLabelTextview;
    this.favoritesRecycler = favoritesRecycler;
    this.helpButton = helpButton;
    this.hiTextview = hiTextview;
    this.iconText = iconText;
    this.lineartBackground = lineartBackground;
    this.loadingAnimation = loadingAnimation;
    this.nestedScrollView = nestedScrollView;
    this.profileLayout = profileLayout;
    this.subscriptionTextview = subscriptionTextview;
    this.userAvatar = userAvatar;
    this.usernameTextview = usernameTextview;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes fragment_user_profile to inflateInternal, which inflates the tree and builds its
    // binding in one step.
    return (FragmentUserProfileBinding)inflateInternal(inflater, R.layout.fragment_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentUserProfileBinding)inflateInternal(inflater, R.layout.fragment_user_profile, null, false, component);
  }

  public static FragmentUserProfileBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_user_profile, forwarding with the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserProfileBinding)bind(component, view, R.layout.fragment_user_profile);
  }
}
