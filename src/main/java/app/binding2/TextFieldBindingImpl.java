/*
 * Concrete binding for a text input field and its layout that registers itself on the root view
 * and keeps only a dirty flag. Rebinding clears that flag without touching either view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextFieldBindingImpl extends TextFieldBinding  {

    /**
     * Three keys mapped to slot indexes 1 to 3. Only one value is kept per key, so a repeated key
     * would replace its index.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362272, 1);
        viewIds.put(2131362098, 2);
        viewIds.put(2131362096, 3);
    }

    public TextFieldBindingImpl(DataBindingComponent bindingComponent, View root, TextInputEditText inputEditText,
            TextInputLayout inputLayout) {
        super(bindingComponent, root, inputEditText, inputLayout);
        // setRootTag stores this binding as the root view's tag, which lets
        // DataBindingUtil.getBinding find it again from the root.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 under the lock makes hasPendingBindings return true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // TextFieldBinding declares zero observable local fields, so there is never a field change
        // to act on.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
