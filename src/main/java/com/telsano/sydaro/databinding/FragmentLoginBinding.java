/*
 * Holds typed references to the views of the fragment_login layout, so callers reach each view
 * through a field instead of looking it up by id. The static inflate and bind methods are the ways
 * in. Each short overload adds DataBindingUtil's default component and forwards to a deprecated
 * overload. That overload hands R.layout.fragment_login to ViewDataBinding, which builds the
 * concrete subclass. The subclass then fills every field through the protected constructor,
 * passing the views in its parameter order.
 */
package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsano.sydaro.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView continueWithSocialMediaTextView;

  @NonNull
  public final TextInputEditText emailEdittextview;

  @NonNull
  public final TextInputLayout emailTextinputlayout;

  @NonNull
  public final MaterialButton facebookLogin;

  @NonNull
  public final AppCompatTextView forgotPassword;

  @NonNull
  public final MaterialButton googleLogin;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final Group loginFieldGroup;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final TextInputEditText passwordEdittextview;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextInputLayout textInputPassword;

  /**
   * Each view is stored exactly as passed. Several parameters share a type: three MaterialButtons,
   * two TextInputEditTexts, two TextInputLayouts and two AppCompatTextViews. Swapping two of them
   * still compiles but points a field at the wrong view. The local field count goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView continueWithSocialMediaTextView, TextInputEditText emailEdittextview,
      TextInputLayout emailTextinputlayout, MaterialButton facebookLogin,
      AppCompatTextView forgotPassword, MaterialButton googleLogin, FrameLayout loadingContainer,
      MaterialButton loginButton, Group loginFieldGroup, ImageView loginLogo,
      TextInputEditText passwordEdittextview, ConstraintLayout root,
      TextInputLayout textInputPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueWithSocialMediaTextView = continueWithSocialMediaTextView;
    this.emailEdittextview = emailEdittextview;
    this.emailTextinputlayout = emailTextinputlayout;
    this.facebookLogin = facebookLogin;
    this.forgotPassword = forgotPassword;
    this.googleLogin = googleLogin;
    this.loadingContainer = loadingContainer;
    this.loginButton = loginButton;
    this.loginFieldGroup = loginFieldGroup;
    this.loginLogo = loginLogo;
    this.passwordEdittextview = passwordEdittextview;
    this.root = root;
    this.textInputPassword = textInputPassword;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies the layout params for the layout's top view even if
    // attachToRoot is false. With attachToRoot true, the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_login through data binding and returns the
    // binding tied to that tree. The type argument only fixes the declared return type.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent here, so the top view's XML layout params are not resolved against a
    // container. Use the three-argument form when the parent is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach flag mean the tree is returned detached. The caller must add it
    // to a parent.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Use this for a tree that is already inflated, such as a fragment's existing root view. That
    // view must be the top view of fragment_login.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes fragment_login as the expected layout. The result is then cast to this class, so a
    // view from another layout cannot be used here.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
