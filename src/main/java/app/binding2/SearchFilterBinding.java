package app.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.search.SearchViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the search filter screen's views and its SearchViewModel. The five type buttons (all,
 * audio, videoProgram, radio, vod) are restyled and hidden by the subclass from the model's
 * LiveData.
 */
public abstract class SearchFilterBinding extends ViewDataBinding {
  /**
   * Always 0 here.
   */
  public static final int DEFAULT_FLAGS;

  public final MaterialButton allButton;

  public final ConstraintLayout container;

  public final ViewPager2 pager;

  public final View divider;

  public final AppCompatImageView icon;

  public final MaterialButton audioButton;

  public final MaterialButton videoProgramButton;

  public final MaterialButton radioButton;

  public final AppCompatTextView label;

  public final ConstraintLayout secondaryContainer;

  public final SearchView searchView;

  public final AppCompatTextView subtitle;

  public final MaterialButton vodButton;

  /**
   * Read once at the start of each rebind, so a model set mid-rebind takes effect on the next
   * pass.
   */
  public SearchViewModel mModel;

  static {
    DEFAULT_FLAGS = 0;
  }

  public SearchFilterBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton allButton, ConstraintLayout container, ViewPager2 pager, View divider,
      AppCompatImageView icon, MaterialButton audioButton, MaterialButton videoProgramButton,
      MaterialButton radioButton, AppCompatTextView label, ConstraintLayout secondaryContainer,
      SearchView searchView, AppCompatTextView subtitle, MaterialButton vodButton) {
    // The count 5 must match the local field ids 0 to 4 that the subclass registers and dispatches
    // in onFieldChange.
    super((Object) _bindingComponent, _root, 5);
    this.allButton = allButton;
    this.container = container;
    this.pager = pager;
    this.divider = divider;
    this.icon = icon;
    this.audioButton = audioButton;
    this.videoProgramButton = videoProgramButton;
    this.radioButton = radioButton;
    this.label = label;
    this.secondaryContainer = secondaryContainer;
    this.searchView = searchView;
    this.subtitle = subtitle;
    this.vodButton = vodButton;
  }

  /**
   * Replacing the model marks it dirty and schedules a rebind rather than updating views
   * immediately.
   */
  public abstract void setModel(SearchViewModel model);
}
