package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.telsano.sydaro.R;

/**
 * Binding for R.layout.fragment_change_password (ChangePasswordFragment): the three password
 * fields with their check icons, the send button, the forgot-password link and the header.
 */
public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contentDetailBackButton;

  @NonNull
  public final AppCompatTextView contentDetailHeader;

  @NonNull
  public final AppCompatTextView forgotPasswordTextview;

  @NonNull
  public final ImageView newPasswordCheckImageview;

  @NonNull
  public final TextInputEditText newPasswordEdittextview;

  @NonNull
  public final ImageView passwordCheckImageview;

  @NonNull
  public final TextInputEditText passwordEdittextview;

  @NonNull
  public final MaterialButton passwordResetButton;

  @NonNull
  public final ImageView repeatNewPasswordCheckImageview;

  @NonNull
  public final TextInputEditText repeatNewPasswordEdittextview;

  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contentDetailBackButton, AppCompatTextView contentDetailHeader,
      AppCompatTextView forgotPasswordTextview, ImageView newPasswordCheckImageview,
      TextInputEditText newPasswordEdittextview, ImageView passwordCheckImageview,
      TextInputEditText passwordEdittextview, MaterialButton passwordResetButton,
      ImageView repeatNewPasswordCheckImageview, TextInputEditText repeatNewPasswordEdittextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDetailBackButton = contentDetailBackButton;
    this.contentDetailHeader = contentDetailHeader;
    this.forgotPasswordTextview = forgotPasswordTextview;
    this.newPasswordCheckImageview = newPasswordCheckImageview;
    this.newPasswordEdittextview = newPasswordEdittextview;
    this.passwordCheckImageview = passwordCheckImageview;
    this.passwordEdittextview = passwordEdittextview;
    this.passwordResetButton = passwordResetButton;
    this.repeatNewPasswordCheckImageview = repeatNewPasswordCheckImageview;
    this.repeatNewPasswordEdittextview = repeatNewPasswordEdittextview;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChangePasswordBinding>inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChangePasswordBinding)bind(component, view, R.layout.fragment_change_password);
  }
}
