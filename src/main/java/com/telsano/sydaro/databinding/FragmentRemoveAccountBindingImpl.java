package com.telsano.sydaro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telsano.sydaro.R;

/**
 * Written for the build: concrete binding for fragment_remove_account. It declares no variables,
 * so binding only clears the dirty flag. The slots are those the base module's
 * DataBinderMapperImpl reads for this layout (20 views, the root at 0).
 */
public class FragmentRemoveAccountBindingImpl extends FragmentRemoveAccountBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header_container, 1);
    sViewsWithIds.put(R.id.header_back_button, 3);
    sViewsWithIds.put(R.id.ask_container, 4);
    sViewsWithIds.put(R.id.mind_changed, 6);
    sViewsWithIds.put(R.id.remove_account_button, 7);
    sViewsWithIds.put(R.id.success_container, 8);
    sViewsWithIds.put(R.id.success_button, 12);
    sViewsWithIds.put(R.id.error_container, 13);
    sViewsWithIds.put(R.id.error_button, 17);
    sViewsWithIds.put(R.id.loading_container, 18);
  }

  public FragmentRemoveAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
  }

  private FragmentRemoveAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        );
    // The binding tag on the root is cleared before setRootTag stores this binding there.
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables: every id is reported as set and the value ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
