package com.telsano.sydaro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telsano.sydaro.R;

/**
 * The layout declares no variables: binding maps the views, and a bind pass only clears the dirty
 * flag. Slot 0 is the root and slot 1 the loading container, both found by their binding tags;
 * the rest follow the order of the views in the layout.
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_detail_header_container, 2);
    sViewsWithIds.put(R.id.content_detail_back_button, 3);
    sViewsWithIds.put(R.id.content_detail_header, 4);
    sViewsWithIds.put(R.id.text_view_sign_up_text, 5);
    sViewsWithIds.put(R.id.text_view_sign_up_social, 6);
    sViewsWithIds.put(R.id.facebook_login, 7);
    sViewsWithIds.put(R.id.google_login, 8);
    sViewsWithIds.put(R.id.text_view_sign_up_2, 9);
    sViewsWithIds.put(R.id.name_component, 10);
    sViewsWithIds.put(R.id.email_component, 11);
    sViewsWithIds.put(R.id.password_component, 12);
    sViewsWithIds.put(R.id.birthdate_component, 13);
    sViewsWithIds.put(R.id.gender_component, 14);
    sViewsWithIds.put(R.id.login_button, 15);
  }

  public FragmentRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.telsano.sydaro.base.component.UserBirthdateRegisterComponent) bindings[13]
      , (android.widget.ImageView) bindings[3]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (com.telsano.sydaro.base.component.UserEmailRegisterComponent) bindings[11]
      , (com.google.android.material.button.MaterialButton) bindings[7]
      , (com.telsano.sydaro.base.component.UserGenderRegisterComponent) bindings[14]
      , (com.google.android.material.button.MaterialButton) bindings[8]
      , (android.widget.FrameLayout) bindings[1]
      , (com.google.android.material.button.MaterialButton) bindings[15]
      , (com.telsano.sydaro.base.component.UserNameRegisterComponent) bindings[10]
      , (com.telsano.sydaro.base.component.UserPasswordRegisterComponent) bindings[12]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      );
    this.loadingContainer.setTag(null);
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
