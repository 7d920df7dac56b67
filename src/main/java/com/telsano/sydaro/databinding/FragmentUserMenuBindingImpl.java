/*
 * Concrete binding for fragment_user_menu: a static table maps 44 view ids to slots 1 through 44,
 * ViewDataBinding fills a 45-slot array from the inflated tree, and the constructor casts each
 * slot into the base class field it belongs to. Slot 0 holds the root layout, which is found by
 * its binding tag. There are no variables or expressions, so the rebind cycle only sets and clears
 * one dirty flag, guarded by synchronized blocks on the instance. Construction ends with
 * invalidateAll, which schedules a pass that does nothing but clear that flag.
 */
package com.telsano.sydaro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telsano.sydaro.R;

public class FragmentUserMenuBindingImpl extends FragmentUserMenuBinding {
  /**
   * Left null, so mapBindings has no included layouts to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each entry maps a view id to its array slot. For example, R.id.contact_button goes to slot
    // 28, and the constructor casts bindings[28] to ImageView for contactButton. Slot numbers must
    // stay below the 45 passed to mapBindings, and no two ids may share a slot.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.notification_container, 1);
    sViewsWithIds.put(R.id.notification_label, 2);
    sViewsWithIds.put(R.id.notification_button, 3);
    sViewsWithIds.put(R.id.notification_divider, 4);
    sViewsWithIds.put(R.id.notification_topics_layout, 5);
    sViewsWithIds.put(R.id.notification_customize_label, 6);
    sViewsWithIds.put(R.id.notification_urgent_label, 7);
    sViewsWithIds.put(R.id.notification_urgent, 8);
    sViewsWithIds.put(R.id.notification_divider_2, 9);
    sViewsWithIds.put(R.id.notification_jornal_manha_label, 10);
    sViewsWithIds.put(R.id.notification_jornal_manha, 11);
    sViewsWithIds.put(R.id.notification_pingos_is_label, 12);
    sViewsWithIds.put(R.id.notification_pingos_is, 13);
    sViewsWithIds.put(R.id.notification_3_em_1_label, 14);
    sViewsWithIds.put(R.id.notification_3_em_1, 15);
    sViewsWithIds.put(R.id.notification_panico_label, 16);
    sViewsWithIds.put(R.id.notification_panico, 17);
    sViewsWithIds.put(R.id.notification_morning_show_label, 18);
    sViewsWithIds.put(R.id.notification_morning_show, 19);
    sViewsWithIds.put(R.id.notification_esporte_em_discussao_label, 20);
    sViewsWithIds.put(R.id.notification_esporte_em_discussao, 21);
    sViewsWithIds.put(R.id.notification_divider_3, 22);
    sViewsWithIds.put(R.id.notification_parceiros_label, 23);
    sViewsWithIds.put(R.id.notification_parceiros, 24);
    sViewsWithIds.put(R.id.notification_divider_4, 25);
    sViewsWithIds.put(R.id.contact_container, 26);
    sViewsWithIds.put(R.id.contact_label, 27);
    sViewsWithIds.put(R.id.contact_button, 28);
    sViewsWithIds.put(R.id.contact_divider, 29);
    sViewsWithIds.put(R.id.privacy_container, 30);
    sViewsWithIds.put(R.id.privacy_label, 31);
    sViewsWithIds.put(R.id.privacy_button, 32);
    sViewsWithIds.put(R.id.privacy_divider, 33);
    sViewsWithIds.put(R.id.terms_container, 34);
    sViewsWithIds.put(R.id.terms_label, 35);
    sViewsWithIds.put(R.id.terms_button, 36);
    sViewsWithIds.put(R.id.terms_divider, 37);
    sViewsWithIds.put(R.id.principle_container, 38);
    sViewsWithIds.put(R.id.principle_label, 39);
    sViewsWithIds.put(R.id.principle_button, 40);
    sViewsWithIds.put(R.id.principle_divider, 41);
    sViewsWithIds.put(R.id.logout_container, 42);
    sViewsWithIds.put(R.id.logout_button, 43);
    sViewsWithIds.put(R.id.version_text, 44);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentUserMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 45 slots cover index 0 for the root plus 1 through 44 from the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
  }
  private FragmentUserMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passing 0 local fields means nothing observable is watched. The arguments follow the base
    // constructor's parameter order, so the slot numbers jump around (28, 26, 29, ...); a
    // reordered argument would throw ClassCastException or put a view in the wrong field.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[28]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
      , (android.view.View) bindings[29]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[43]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
      , (android.widget.Switch) bindings[15]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
      , (android.widget.Switch) bindings[3]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (android.view.View) bindings[4]
      , (android.view.View) bindings[9]
      , (android.view.View) bindings[22]
      , (android.view.View) bindings[25]
      , (android.widget.Switch) bindings[21]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
      , (android.widget.Switch) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
      , (android.widget.Switch) bindings[19]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
      , (android.widget.Switch) bindings[17]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
      , (android.widget.Switch) bindings[24]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
      , (android.widget.Switch) bindings[13]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.Switch) bindings[8]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (android.widget.ImageView) bindings[40]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
      , (android.view.View) bindings[41]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
      , (android.widget.ImageView) bindings[32]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
      , (android.view.View) bindings[33]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
      , (android.widget.ImageView) bindings[36]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
      , (android.view.View) bindings[37]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[35]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
      );
    // Slot 0 is the only view found by binding tag, since every other slot has an id entry, so
    // only its tag is cleared.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so that a later bind on the same view can find it.
    setRootTag(root);
    // Sets the dirty flag and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // mDirtyFlags begins with every bit set and is narrowed here to bit 0, the only flag used;
        // any nonzero value counts as pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Reads the flag under the same lock as the writers, so a caller never sees a half-finished
      // update.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variable fields, so nothing is stored, and the result is true for every id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag; with no expressions, no view changes during a pass.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
