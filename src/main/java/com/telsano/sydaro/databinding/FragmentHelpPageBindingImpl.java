package com.telsano.sydaro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telsano.sydaro.R;

/**
 * Written for the build: concrete binding for fragment_help_page. It declares no variables, so
 * binding only clears the dirty flag. The slots are those the base module's DataBinderMapperImpl
 * reads for this layout (13 views, the root at 0).
 */
public class FragmentHelpPageBindingImpl extends FragmentHelpPageBinding {
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_layout, 1);
    sViewsWithIds.put(R.id.loading_animation, 2);
    sViewsWithIds.put(R.id.content_detail_back_button, 4);
    sViewsWithIds.put(R.id.content_detail_header, 5);
    sViewsWithIds.put(R.id.search_view, 8);
    sViewsWithIds.put(R.id.text_search_empty, 9);
    sViewsWithIds.put(R.id.faq_recycler, 10);
    sViewsWithIds.put(R.id.contact_button, 12);
  }

  public FragmentHelpPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
  }

  private FragmentHelpPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (android.widget.ImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.view.View) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.appcompat.widget.SearchView) bindings[8]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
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
