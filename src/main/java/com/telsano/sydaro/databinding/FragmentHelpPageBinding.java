package com.telsano.sydaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.telsano.sydaro.R;

/**
 * Written for the build (the first commit uses it but lacks it): binding for R.layout.fragment_help_page
 * (HelpFragment). The fields and their order are the views the base module's DataBinderMapperImpl
 * hands to the help page binding.
 */
public abstract class FragmentHelpPageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton contactButton;

  @NonNull
  public final ImageView contentDetailBackButton;

  @NonNull
  public final AppCompatTextView contentDetailHeader;

  @NonNull
  public final RecyclerView faqRecycler;

  @NonNull
  public final View loadingAnimation;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final AppCompatTextView textSearchEmpty;

  protected FragmentHelpPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton contactButton, ImageView contentDetailBackButton, AppCompatTextView contentDetailHeader,
      RecyclerView faqRecycler, View loadingAnimation, ConstraintLayout contentLayout, SearchView searchView,
      AppCompatTextView textSearchEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactButton = contactButton;
    this.contentDetailBackButton = contentDetailBackButton;
    this.contentDetailHeader = contentDetailHeader;
    this.faqRecycler = faqRecycler;
    this.loadingAnimation = loadingAnimation;
    this.contentLayout = contentLayout;
    this.searchView = searchView;
    this.textSearchEmpty = textSearchEmpty;
  }

  /**
   * Inflates R.layout.fragment_help_page with the default binding component.
   */
  @NonNull
  public static FragmentHelpPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (FragmentHelpPageBinding) inflateInternal(inflater, R.layout.fragment_help_page, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
