/*
 * Concrete binding over ButtonBindingBase that keeps one dirty bit and binds no data.
 * invalidateAll sets the bit and asks the framework to rebind, executeBindings clears it without
 * touching any view, and hasPendingBindings reports whether it is set. Every access to the flag
 * holds the binding's own lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import app.R;

public final class ButtonBinding extends ButtonBindingBase {
    /**
     * Maps four view resource ids to slot indexes 1 to 4; nothing in this class reads the table.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIds.put(R.id.buttonField, 1);
        viewIds.put(R.id.buttonIcon, 2);
        viewIds.put(R.id.buttonLabel, 3);
        viewIds.put(R.id.buttonValue, 4);
    }

    public ButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, MaterialButton button) {
        super(bindingComponent, root, button);
        setRootTag(root);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding pass. For example, invalidateAll sets 1, then
            // this call sets 0, and hasPendingBindings then returns false.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Stores nothing and returns true for every id and value, null included.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @androidx.annotation.Nullable Object object, int fieldId) {
        return false;
    }
}
