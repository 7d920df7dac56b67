/*
 * Concrete binding for a set of views that includes the name, email, birthdate and gender register
 * components, and it binds no data. It keeps one dirty flag, which invalidateAll raises and
 * executeBindings clears. The fifteen views it receives are passed straight to the superclass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.telsano.sydaro.base.component.UserBirthdateRegisterComponent;
import com.telsano.sydaro.base.component.UserEmailRegisterComponent;
import com.telsano.sydaro.base.component.UserGenderRegisterComponent;
import com.telsano.sydaro.base.component.UserNameRegisterComponent;

public final class UserRegisterBindingImpl extends UserRegisterBinding {
  /**
   * Fourteen int keys mapped to indexes 2 through 15, filled once when the class loads.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Holds only 0 or 1: invalidateAll sets 1 and executeBindings resets it to 0.
   */
  public long mDirtyFlags_NoLongOverflow;

  static {
    sViewsWithIds.put(2131362037, 2);
    sViewsWithIds.put(2131362033, 3);
    sViewsWithIds.put(2131362036, 4);
    sViewsWithIds.put(2131362227, 5);
    sViewsWithIds.put(2131362642, 6);
    sViewsWithIds.put(2131362728, 7);
    sViewsWithIds.put(2131362248, 8);
    sViewsWithIds.put(2131362244, 9);
    sViewsWithIds.put(2131362382, 10);
    sViewsWithIds.put(2131362100, 11);
    sViewsWithIds.put(2131361918, 12);
    sViewsWithIds.put(2131362213, 13);
    sViewsWithIds.put(2131362299, 14);
    sViewsWithIds.put(2131362536, 15);
  }

  /**
   * Passes all fifteen views to the superclass in the order received; nothing else is set up here.
   */
  public UserRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
      UserBirthdateRegisterComponent birthdateComponent, ImageView imageView,
      AppCompatTextView titleText, ConstraintLayout container,
      UserEmailRegisterComponent emailComponent, UserGenderRegisterComponent genderComponent,
      AppCompatTextView subtitleText, ImageView secondImageView, TextView messageText,
      FrameLayout frameLayout, MaterialButton button, UserNameRegisterComponent nameComponent,
      TextView footerText, AppCompatTextView labelText, ImageView thirdImageView) {
    super(bindingComponent, root, birthdateComponent, imageView, titleText, container, emailComponent,
        genderComponent, subtitleText, secondImageView, messageText, frameLayout, button, nameComponent,
        footerText, labelText, thirdImageView);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Reports pending work only between an invalidateAll and the next executeBindings.
      if (mDirtyFlags_NoLongOverflow != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags_NoLongOverflow = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so any change reported here is ignored and false is returned.
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flag is the whole binding step; no view is written.
    synchronized(this) {
      mDirtyFlags_NoLongOverflow = 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Any variable id is reported as set, yet nothing is stored or bound.
    boolean variableSet = true;
    return variableSet;
  }
}
