package com.telsano.sydaro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telsano.sydaro.R;

/**
 * The layout declares no variables: binding maps the views by id, and a bind pass only clears the
 * dirty flag. Slot numbers follow the order of the views in the layout (0 is the root).
 */
public class FragmentChangePasswordBindingImpl extends FragmentChangePasswordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_detail_back_button, 3);
    sViewsWithIds.put(R.id.content_detail_header, 4);
    sViewsWithIds.put(R.id.password_check_imageview, 7);
    sViewsWithIds.put(R.id.password_edittextview, 9);
    sViewsWithIds.put(R.id.new_password_check_imageview, 11);
    sViewsWithIds.put(R.id.new_password_edittextview, 13);
    sViewsWithIds.put(R.id.repeat_new_password_check_imageview, 15);
    sViewsWithIds.put(R.id.repeat_new_password_edittextview, 17);
    sViewsWithIds.put(R.id.password_reset_button, 18);
    sViewsWithIds.put(R.id.forgot_password_textview, 19);
  }

  public FragmentChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private FragmentChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
      , (android.widget.ImageView) bindings[11]
      , (com.google.android.material.textfield.TextInputEditText) bindings[13]
      , (android.widget.ImageView) bindings[7]
      , (com.google.android.material.textfield.TextInputEditText) bindings[9]
      , (com.google.android.material.button.MaterialButton) bindings[18]
      , (android.widget.ImageView) bindings[15]
      , (com.google.android.material.textfield.TextInputEditText) bindings[17]
      );
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
