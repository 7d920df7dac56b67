package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds a container and a RecyclerView with no bound variables, so it observes 0 fields. It is the
 * binding of fragment_search_podcast_detail, which the search result pages read as
 * FragmentSearchPodcastDetailBinding.
 */
public abstract class RecyclerListBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  static {
    DEFAULT_FLAGS = 0;
  }

  public RecyclerListBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout container, RecyclerView recyclerView) {
    // 0 observable fields. The subclass's onFieldChange never receives a change.
    super((Object) _bindingComponent, _root, 0);
    this.container = container;
    this.recyclerView = recyclerView;
  }

  /**
   * Inflates fragment_search_podcast_detail with the default binding component.
   */
  public static RecyclerListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (RecyclerListBinding) inflateInternal(inflater, com.telsano.sydaro.R.layout.fragment_search_podcast_detail,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
