/*
 * Concrete login binding. It collects the layout's views into an array, passes them in order to
 * the parent constructor and tracks pending work in one dirty-flag word. The layout declares no
 * variables, so a rebind pass only clears the flags and never touches a view. invalidateAll,
 * hasPendingBindings and executeBindings share that word under the instance lock.
 */
package com.telsano.sydaro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telsano.sydaro.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to their slots in the array that mapBindings fills. Slot 0 (the root) and slot 1
   * (the loading container) are found through binding tags rather than ids, so the id slots start
   * at 2.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.login_logo, 2);
    sViewsWithIds.put(R.id.login_field_group, 3);
    sViewsWithIds.put(R.id.email_textinputlayout, 4);
    sViewsWithIds.put(R.id.email_edittextview, 5);
    sViewsWithIds.put(R.id.text_input_password, 6);
    sViewsWithIds.put(R.id.password_edittextview, 7);
    sViewsWithIds.put(R.id.login_button, 8);
    sViewsWithIds.put(R.id.forgot_password, 9);
    sViewsWithIds.put(R.id.continue_with_social_media_text_view, 10);
    sViewsWithIds.put(R.id.facebook_login, 11);
    sViewsWithIds.put(R.id.google_login, 12);
  }

  public FragmentLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the array size, covering slot 0 for the root, slot 1 for the loading container and
    // slots 2 to 12 listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[10]
        , (TextInputEditText) bindings[5]
        , (TextInputLayout) bindings[4]
        , (MaterialButton) bindings[11]
        , (AppCompatTextView) bindings[9]
        , (MaterialButton) bindings[12]
        , (FrameLayout) bindings[1]
        , (MaterialButton) bindings[8]
        , (Group) bindings[3]
        , (ImageView) bindings[2]
        , (TextInputEditText) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (TextInputLayout) bindings[6]
        );
    // Only the two tag-located views have their tags cleared. This keeps the tags read by
    // mapBindings from remaining on the views.
    this.loadingContainer.setTag(null);
    this.root.setTag(null);
    // Stores this binding on the root view, so it can be looked up from that view later.
    setRootTag(root);
    // Sets the flags to 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses. Any non-zero value keeps hasPendingBindings true
        // until executeBindings runs.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The flags are zeroed under the same lock the other methods use, so hasPendingBindings
        // turns false after a pass.
        mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows the flags to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
