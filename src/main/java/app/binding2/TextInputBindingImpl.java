/*
 * Concrete binding for an input field and its layout that tags the root view with itself and
 * tracks only whether a rebind is pending. executeBindings resets that state and leaves both views
 * as they are.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBindingImpl extends TextInputBinding  {

    /**
     * The same three keys and slot indexes 1 to 3 as the other input-field tables. A key put twice
     * would keep only its later index.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362272, 1);
        viewIds.put(2131362098, 2);
        viewIds.put(2131362096, 3);
    }

    public TextInputBindingImpl(DataBindingComponent bindingComponent, View root, TextInputEditText inputEditText,
            TextInputLayout inputLayout) {
        super(bindingComponent, root, inputEditText, inputLayout);
        // Stores this binding as the root's tag, so DataBindingUtil.getBinding on that root
        // returns it.
        setRootTag(root);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Nonzero only after invalidateAll, because the field starts at 0 and
                // executeBindings sets it back to 0.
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
        // TextInputBinding registers no observable local fields, so this callback has nothing to
        // watch and requests no rebind.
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
