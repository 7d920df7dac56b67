/*
 * Concrete binding on InputFieldBinding that binds no data and observes no fields. It keeps one
 * flag, mDirtyFlags: invalidateAll sets it to 1 and requests a rebind, executeBindings sets it
 * back to 0, and hasPendingBindings reports whether it is non-zero. Each of these runs under the
 * binding's lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputLayoutBinding extends InputFieldBinding {

    /**
     * Three view ids on slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(app.R.id.labelView, 1);
        sViewsWithIds.put(app.R.id.inputLayout, 2);
        sViewsWithIds.put(app.R.id.inputEditText, 3);
    }

    public TextInputLayoutBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root, TextInputEditText Value,
                                  TextInputLayout field) {
        // Value and field go to InputFieldBinding in that order, and the root is tagged afterwards
        // so the binding can be looked up from it.
        super(bindingComponent, root, Value, field);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @androidx.annotation.Nullable Object object, int fieldId) {
        return false;
    }
}
