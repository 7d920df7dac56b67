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
public class FragmentRegisterResultBindingImpl extends FragmentRegisterResultBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_detail_back_button, 2);
    sViewsWithIds.put(R.id.content_detail_header, 3);
    sViewsWithIds.put(R.id.register_result_icon, 4);
    sViewsWithIds.put(R.id.register_result_title, 5);
    sViewsWithIds.put(R.id.register_result_description, 6);
    sViewsWithIds.put(R.id.resend_email_layout, 7);
    sViewsWithIds.put(R.id.resend_email_edit_text, 8);
    sViewsWithIds.put(R.id.login_button, 9);
    sViewsWithIds.put(R.id.confirm_later_button, 10);
  }

  public FragmentRegisterResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentRegisterResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[10]
      , (android.widget.ImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      , (com.google.android.material.button.MaterialButton) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (android.widget.ImageView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (com.google.android.material.textfield.TextInputEditText) bindings[8]
      , (com.google.android.material.textfield.TextInputLayout) bindings[7]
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
