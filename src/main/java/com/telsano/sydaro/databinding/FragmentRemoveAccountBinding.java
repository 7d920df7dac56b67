package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telsano.sydaro.R;

/**
 * Written for the build (the first commit uses it but lacks it): binding for
 * R.layout.fragment_remove_account (RemoveAccountFragment): the header, the ask, success and error
 * states and the loading overlay. The fields and their order are the views the base module's
 * DataBinderMapperImpl hands to the remove-account binding.
 */
public abstract class FragmentRemoveAccountBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout askContainer;

  @NonNull
  public final MaterialButton errorButton;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final AppCompatTextView headerBackButton;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final MaterialButton mindChanged;

  @NonNull
  public final AppCompatTextView removeAccountButton;

  @NonNull
  public final MaterialButton successButton;

  @NonNull
  public final ConstraintLayout successContainer;

  protected FragmentRemoveAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout askContainer, MaterialButton errorButton, ConstraintLayout errorContainer,
      AppCompatTextView headerBackButton, ConstraintLayout headerContainer, ConstraintLayout loadingContainer,
      MaterialButton mindChanged, AppCompatTextView removeAccountButton, MaterialButton successButton,
      ConstraintLayout successContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.askContainer = askContainer;
    this.errorButton = errorButton;
    this.errorContainer = errorContainer;
    this.headerBackButton = headerBackButton;
    this.headerContainer = headerContainer;
    this.loadingContainer = loadingContainer;
    this.mindChanged = mindChanged;
    this.removeAccountButton = removeAccountButton;
    this.successButton = successButton;
    this.successContainer = successContainer;
  }

  /**
   * Inflates R.layout.fragment_remove_account with the default binding component.
   */
  @NonNull
  public static FragmentRemoveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentRemoveAccountBinding) inflateInternal(inflater, R.layout.fragment_remove_account, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
