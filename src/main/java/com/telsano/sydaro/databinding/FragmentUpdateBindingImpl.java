/*
 * Concrete binding for fragment_update: it maps the layout's view ids to slots in an array, lets
 * ViewDataBinding fill that array from the inflated tree, and casts each slot into the matching
 * field of the base class. No binding variables or expressions exist here, so the rebind cycle
 * tracks a single dirty flag. Construction sets it, requestRebind schedules a pass, and
 * executeBindings clears it without touching any view. hasPendingBindings reads the same flag, and
 * every access to it is synchronized on the instance.
 */
package com.telsano.sydaro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telsano.sydaro.R;
import com.telsano.sydaro.base.component.UserBirthdateRegisterComponent;
import com.telsano.sydaro.base.component.UserEmailRegisterComponent;
import com.telsano.sydaro.base.component.UserGenderRegisterComponent;
import com.telsano.sydaro.base.component.UserNameRegisterComponent;

public class FragmentUpdateBindingImpl extends FragmentUpdateBinding {
  /**
   * Left null, so mapBindings has no included layouts to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. For example, R.id.name_component goes
    // to slot 10, which the constructor casts to UserNameRegisterComponent for nameComponent.
    // Slots 0 and 1 have no entry here and are filled from the binding tags on the root and on the
    // loading container.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_detail_header_container, 2);
    sViewsWithIds.put(R.id.content_detail_back_button, 3);
    sViewsWithIds.put(R.id.content_detail_header, 4);
    sViewsWithIds.put(R.id.header, 5);
    sViewsWithIds.put(R.id.subtitle, 6);
    sViewsWithIds.put(R.id.user_avatar, 7);
    sViewsWithIds.put(R.id.icon_text, 8);
    sViewsWithIds.put(R.id.icon_background, 9);
    sViewsWithIds.put(R.id.name_component, 10);
    sViewsWithIds.put(R.id.email_component, 11);
    sViewsWithIds.put(R.id.birthdate_component, 12);
    sViewsWithIds.put(R.id.gender_component, 13);
    sViewsWithIds.put(R.id.login_button, 14);
    sViewsWithIds.put(R.id.remove_account_button, 15);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the array size, one slot for each index from 0 to 15 used below; raising a slot number
    // past 15 would need a larger size.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 local fields means nothing observable is watched, which matches onFieldChange
    // returning false. The arguments follow the base constructor's parameter order, not slot
    // order.
    super(bindingComponent, root, 0
      , (com.telsano.sydaro.base.component.UserBirthdateRegisterComponent) bindings[12]
      , (android.widget.ImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (com.telsano.sydaro.base.component.UserEmailRegisterComponent) bindings[11]
      , (com.telsano.sydaro.base.component.UserGenderRegisterComponent) bindings[13]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (android.widget.ImageView) bindings[9]
      , (android.widget.TextView) bindings[8]
      , (android.widget.FrameLayout) bindings[1]
      , (com.google.android.material.button.MaterialButton) bindings[14]
      , (com.telsano.sydaro.base.component.UserNameRegisterComponent) bindings[10]
      , (android.widget.TextView) bindings[15]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (android.widget.ImageView) bindings[7]
      );
    // Slot 1 was found by its binding tag rather than by id, so that tag is cleared now that the
    // view is mapped; the root's tag is cleared the same way below.
    this.loadingContainer.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so that a later bind on the same view can find it.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // mDirtyFlags starts with every bit set and is narrowed here to bit 0, the only flag in
        // use; any nonzero value means a pass is pending.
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
    // No variable fields exist to store into, and the result is true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only resets the flag: with no expressions, a pass changes no view.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
