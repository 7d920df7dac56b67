package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds a container and a RecyclerView with no bound variables, so it observes 0 fields.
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
}
