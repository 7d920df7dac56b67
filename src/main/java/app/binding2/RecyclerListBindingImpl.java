/*
 * Concrete binding that has nothing to bind. It keeps one dirty flag, which invalidateAll raises
 * and executeBindings clears. No view is written, and no LiveData or variable is observed.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBindingImpl extends RecyclerListBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags_NoLongOverflow;

  static {
    // One int key mapped to index 1, filled once when the class loads.
    sViewsWithIds.put(2131362527, 1);
  }

  public RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root,
      ConstraintLayout container, RecyclerView recyclerView) {
    super(bindingComponent, root, container, recyclerView);
    setRootTag(root);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags_NoLongOverflow != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Setting 1 only makes hasPendingBindings return true until the next executeBindings.
      mDirtyFlags_NoLongOverflow = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags_NoLongOverflow = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Accepts any variable id and reports it as set, but stores nothing, so no view changes.
    boolean variableSet = true;
    return variableSet;
  }
}
