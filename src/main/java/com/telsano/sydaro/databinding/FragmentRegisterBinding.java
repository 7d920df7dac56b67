/*
 * Gives typed access to the views of the fragment_register layout. These include five custom input
 * components, one each for name, email, password, birthdate and gender, plus buttons, header views
 * and a loading container. The layout defines no bindable variable here, so the class only holds
 * view references. Callers get an instance from the static inflate and bind methods. The short
 * overloads add DataBindingUtil's default component and forward to deprecated ones, which hand
 * R.layout.fragment_register to ViewDataBinding. A subclass supplies the views through the
 * protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telsano.sydaro.R;
import com.telsano.sydaro.base.component.UserBirthdateRegisterComponent;
import com.telsano.sydaro.base.component.UserEmailRegisterComponent;
import com.telsano.sydaro.base.component.UserGenderRegisterComponent;
import com.telsano.sydaro.base.component.UserNameRegisterComponent;
import com.telsano.sydaro.base.component.UserPasswordRegisterComponent;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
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
  public final MaterialButton facebookLogin;

  @NonNull
  public final UserGenderRegisterComponent genderComponent;

  @NonNull
  public final MaterialButton googleLogin;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final UserNameRegisterComponent nameComponent;

  @NonNull
  public final UserPasswordRegisterComponent passwordComponent;

  @NonNull
  public final AppCompatTextView textViewSignUp2;

  @NonNull
  public final AppCompatTextView textViewSignUpSocial;

  @NonNull
  public final AppCompatTextView textViewSignUpText;

  /**
   * Each view is stored as passed. The five input components all have distinct types, so swapping
   * two of them fails to compile. The three MaterialButtons and four AppCompatTextViews share
   * types, so swapping any two still compiles but mislabels a field.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UserBirthdateRegisterComponent birthdateComponent, ImageView contentDetailBackButton,
      AppCompatTextView contentDetailHeader, ConstraintLayout contentDetailHeaderContainer,
      UserEmailRegisterComponent emailComponent, MaterialButton facebookLogin,
      UserGenderRegisterComponent genderComponent, MaterialButton googleLogin,
      FrameLayout loadingContainer, MaterialButton loginButton, UserNameRegisterComponent nameComponent,
      UserPasswordRegisterComponent passwordComponent, AppCompatTextView textViewSignUp2,
      AppCompatTextView textViewSignUpSocial, AppCompatTextView textViewSignUpText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdateComponent = birthdateComponent;
    this.contentDetailBackButton = contentDetailBackButton;
    this.contentDetailHeader = contentDetailHeader;
    this.contentDetailHeaderContainer = contentDetailHeaderContainer;
    this.emailComponent = emailComponent;
    this.facebookLogin = facebookLogin;
    this.genderComponent = genderComponent;
    this.googleLogin = googleLogin;
    this.loadingContainer = loadingContainer;
    this.loginButton = loginButton;
    this.nameComponent = nameComponent;
    this.passwordComponent = passwordComponent;
    this.textViewSignUp2 = textViewSignUp2;
    this.textViewSignUpSocial = textViewSignUpSocial;
    this.textViewSignUpText = textViewSignUpText;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it provides the top view's layout params even with attachToRoot false.
    // The tree is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_register with data binding. The type argument only fixes the
    // return type.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view's layout params are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree, because the root is null and attach is false. The caller must
    // attach it.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    // Binds a tree that is already inflated. The view passed in must be the top view of
    // fragment_register.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes fragment_register as the expected layout id and casts the result to this class. A
    // view from another layout therefore does not fit.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
