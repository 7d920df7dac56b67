/*
 * Concrete binding that locates its views with mapBindings, gives each of the four radio buttons
 * its own OnClickListenerImpl, and stores the component set through setVariable or setComponent.
 * Two dirty bits drive it. Bit 0x2 marks a full invalidation, after which executeBindings attaches
 * the click listeners. Bit 0x1 marks a new component, which notifies observers but changes no
 * view. The constructor ends with invalidateAll, so the first rebind attaches the listeners.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.OnClickListenerImpl;

import com.telsano.sydaro.base.component.UserGenderRegisterComponent;

public final class UserGenderBindingImpl extends UserGenderBinding {

    /**
     * Only one key is registered, mapped to slot 5. mapBindings places the view found under it in
     * bindings[5], which becomes the title view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362272, 5);
    }
    // listeners
    public final OnClickListenerImpl mComponentClickOtherAndroidViewViewOnClickListener;
    public final OnClickListenerImpl mComponentClickUnspecifiedAndroidViewViewOnClickListener;
    public final OnClickListenerImpl mComponentClickMaleAndroidViewViewOnClickListener;
    public final OnClickListenerImpl mComponentClickFemaleAndroidViewViewOnClickListener;

    public UserGenderBindingImpl(View root, DataBindingComponent bindingComponent) {
        // mapBindings fills a six-slot array. Slot 0 holds the ConstraintLayout, slots 1 to 4 the
        // radio buttons, and slot 5 the keyed view; the private constructor then casts each slot
        // to its type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private UserGenderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
            (AppCompatTextView) bindings[5],
            (RadioButton) bindings[1],
            (RadioButton) bindings[2],
            (RadioButton) bindings[3],
            (RadioButton) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.maleRadio.setTag(null);
        this.femaleRadio.setTag(null);
        this.otherRadio.setTag(null);
        this.unspecifiedRadio.setTag(null);
        setRootTag(root);
        // listeners
        mComponentClickOtherAndroidViewViewOnClickListener = new OnClickListenerImpl(this, 3);
        // Each listener gets this binding and a distinct number: 3 for other, 4 for unspecified, 1
        // for male and 2 for female, matching the radio button it is attached to in
        // executeBindings.
        mComponentClickUnspecifiedAndroidViewViewOnClickListener = new OnClickListenerImpl(this, 4);
        mComponentClickMaleAndroidViewViewOnClickListener = new OnClickListenerImpl(this, 1);
        mComponentClickFemaleAndroidViewViewOnClickListener = new OnClickListenerImpl(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the component variable, the same id setComponent passes to
        // notifyPropertyChanged. A value of another type throws ClassCastException, and any other
        // id returns false.
        if (2 == variableId) {
            setComponent((UserGenderRegisterComponent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setComponent(UserGenderRegisterComponent Component) {
        this.mComponent = Component;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so setting the component before the first rebind does
            // not prevent the listeners from being attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means any bits set while the rebind runs
            // start a new pending rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click listeners are only attached after a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {
            // Example: the constructor leaves 0x2, and a setComponent before the rebind makes it
            // 0x3. Then 0x3 & 0x2 is nonzero, so the listeners are attached. A later setComponent
            // alone gives 0x1, and 0x1 & 0x2 = 0 skips this block.
            this.maleRadio.setOnClickListener(mComponentClickMaleAndroidViewViewOnClickListener);
            this.femaleRadio.setOnClickListener(mComponentClickFemaleAndroidViewViewOnClickListener);
            this.otherRadio.setOnClickListener(mComponentClickOtherAndroidViewViewOnClickListener);
            this.unspecifiedRadio.setOnClickListener(mComponentClickUnspecifiedAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
