package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsano.sydaro.R;

/**
 * Binding for R.layout.fragment_register_result (UserRegistrationResultFragment): the result
 * icon, title and description, the resend e-mail field, the two buttons and the header.
 */
public abstract class FragmentRegisterResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmLaterButton;

  @NonNull
  public final ImageView contentDetailBackButton;

  @NonNull
  public final AppCompatTextView contentDetailHeader;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final AppCompatTextView registerResultDescription;

  @NonNull
  public final ImageView registerResultIcon;

  @NonNull
  public final AppCompatTextView registerResultTitle;

  @NonNull
  public final TextInputEditText resendEmailEditText;

  @NonNull
  public final TextInputLayout resendEmailLayout;

  protected FragmentRegisterResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmLaterButton, ImageView contentDetailBackButton,
      AppCompatTextView contentDetailHeader, MaterialButton loginButton,
      AppCompatTextView registerResultDescription, ImageView registerResultIcon,
      AppCompatTextView registerResultTitle, TextInputEditText resendEmailEditText,
      TextInputLayout resendEmailLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmLaterButton = confirmLaterButton;
    this.contentDetailBackButton = contentDetailBackButton;
    this.contentDetailHeader = contentDetailHeader;
    this.loginButton = loginButton;
    this.registerResultDescription = registerResultDescription;
    this.registerResultIcon = registerResultIcon;
    this.registerResultTitle = registerResultTitle;
    this.resendEmailEditText = resendEmailEditText;
    this.resendEmailLayout = resendEmailLayout;
  }

  @NonNull
  public static FragmentRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRegisterResultBinding>inflateInternal(inflater, R.layout.fragment_register_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRegisterResultBinding)bind(component, view, R.layout.fragment_register_result);
  }
}
