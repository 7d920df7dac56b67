/*
 * Holds typed references to the views of the fragment_update layout and offers static factories
 * that create or attach them. Each inflate or bind call hands the layout id to ViewDataBinding,
 * which builds the concrete subclass and passes the views it found up through the protected
 * constructor into the public final fields. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads. So every path ends
 * in inflateInternal or the library bind with R.layout.fragment_update, and callers then read the
 * fields to wire listeners and content.
 */
package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telsano.sydaro.R;
import com.telsano.sydaro.base.component.UserBirthdateRegisterComponent;
import com.telsano.sydaro.base.component.UserEmailRegisterComponent;
import com.telsano.sydaro.base.component.UserGenderRegisterComponent;
import com.telsano.sydaro.base.component.UserNameRegisterComponent;

public abstract class FragmentUpdateBinding extends ViewDataBinding {
  @NonNull
  public final UserBirthdateRegisterComponent birthdateComponent;

  @NonNull
  public final ImageView contentDetailBackButton;

  @NonNull
  public final AppCompatTextView contentDetailHeader;

  @NonNull
  public final ConstraintLayout contentDetailHeaderContainer;

  @NonNull
  public final UserEmailRegisterComponent emailComponent;

  @NonNull
  public final UserGenderRegisterComponent genderComponent;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final ImageView iconBackground;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final UserNameRegisterComponent nameComponent;

  @NonNull
  public final TextView removeAccountButton;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Receives views already found in the inflated tree and only stores them. _localFieldCount goes
   * to ViewDataBinding as the number of observable fields it tracks, so a subclass that observes
   * nothing passes 0.
   */
  protected FragmentUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserBirthdateRegisterComponent birthdateComponent, ImageView contentDetailBackButton,
      AppCompatTextView contentDetailHeader,
      ConstraintLayout contentDetailHeaderContainer, UserEmailRegisterComponent emailComponent,
      UserGenderRegisterComponent genderComponent, AppCompatTextView header, ImageView iconBackground,
      TextView iconText, FrameLayout loadingContainer, MaterialButton loginButton,
      UserNameRegisterComponent nameComponent, TextView removeAccountButton,
      AppCompatTextView subtitle, ImageView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdateComponent = birthdateComponent;
    this.contentDetailBackButton = contentDetailBackButton;
    this.contentDetailHeader = contentDetailHeader;
    this.contentDetailHeaderContainer = contentDetailHeaderContainer;
    this.emailComponent = emailComponent;
    this.genderComponent = genderComponent;
    this.header = header;
    this.iconBackground = iconBackground;
    this.iconText = iconText;
    this.loadingContainer = loadingContainer;
    this.loginButton = loginButton;
    this.nameComponent = nameComponent;
    this.removeAccountButton = removeAccountButton;
    this.subtitle = subtitle;
    this.userAvatar = userAvatar;
  }

  /**
   * Inflates fragment_update under parent. With attachToParent false the parent only supplies
   * layout params, and the caller must add the returned root view itself.
   */
  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the given component, which may be null, to inflateInternal along with this layout's id;
   * the object returned is the concrete binding built for that layout.
   */
  @Deprecated
  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentUpdateBinding>inflateInternal(inflater, R.layout.fragment_update, parent, attachToParent, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container until it is
   * added somewhere.
   */
  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with the parent fixed to null and attachment off.
    return ViewDataBinding.<FragmentUpdateBinding>inflateInternal(inflater, R.layout.fragment_update, null, false, component);
  }

  /**
   * Wraps an existing view tree inflated from fragment_update instead of inflating a new one.
   */
  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The library bind returns a general ViewDataBinding, so the cast narrows it to this type; the
    // view must be the root of this layout for the result to be this binding.
    return (FragmentUpdateBinding)bind(component, view, R.layout.fragment_update);
  }
}
