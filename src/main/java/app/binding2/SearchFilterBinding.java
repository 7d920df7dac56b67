package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.telsano.sydaro.search.SearchViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the search filter screen's views and its SearchViewModel. The five type buttons (all,
 * videos, programs, podcasts, radios) are restyled and hidden by the subclass from the model's
 * LiveData.
 *
 * <p>The binding of fragment_search, which com.telsano.sydaro.search.SearchFragment reads as
 * FragmentSearchBinding: the fields and the viewModel variable carry the names that fragment uses
 * (the constructor takes them in their alphabetical order, as the generated binding does).
 */
public abstract class SearchFilterBinding extends ViewDataBinding {
  /**
   * Always 0 here.
   */
  public static final int DEFAULT_FLAGS;

  public final MaterialButton allButton;

  public final ConstraintLayout container;

  public final ViewPager2 filterViewPager;

  public final View loadingAnimation;

  public final AppCompatImageView orderButton;

  public final MaterialButton podcastsButton;

  public final MaterialButton programsButton;

  public final MaterialButton radiosButton;

  public final AppCompatTextView resultText;

  public final ConstraintLayout secondaryContainer;

  public final SearchView searchView;

  public final AppCompatTextView textSearchEmpty;

  public final MaterialButton videosButton;

  /**
   * Read once at the start of each rebind, so a model set mid-rebind takes effect on the next
   * pass.
   */
  public SearchViewModel mViewModel;

  static {
    DEFAULT_FLAGS = 0;
  }

  public SearchFilterBinding(DataBindingComponent _bindingComponent, View _root,
      MaterialButton allButton, ConstraintLayout container, ViewPager2 filterViewPager, View loadingAnimation,
      AppCompatImageView orderButton, MaterialButton podcastsButton, MaterialButton programsButton,
      MaterialButton radiosButton, AppCompatTextView resultText, ConstraintLayout secondaryContainer,
      SearchView searchView, AppCompatTextView textSearchEmpty, MaterialButton videosButton) {
    // The count 5 must match the local field ids 0 to 4 that the subclass registers and dispatches
    // in onFieldChange.
    super((Object) _bindingComponent, _root, 5);
    this.allButton = allButton;
    this.container = container;
    this.filterViewPager = filterViewPager;
    this.loadingAnimation = loadingAnimation;
    this.orderButton = orderButton;
    this.podcastsButton = podcastsButton;
    this.programsButton = programsButton;
    this.radiosButton = radiosButton;
    this.resultText = resultText;
    this.secondaryContainer = secondaryContainer;
    this.searchView = searchView;
    this.textSearchEmpty = textSearchEmpty;
    this.videosButton = videosButton;
  }

  /**
   * Replacing the model marks it dirty and schedules a rebind rather than updating views
   * immediately.
   */
  public abstract void setViewModel(SearchViewModel viewModel);

  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_search with the default binding component.
   */
  public static SearchFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (SearchFilterBinding) inflateInternal(inflater, com.telsano.sydaro.R.layout.fragment_search, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
