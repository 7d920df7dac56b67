/*
 * Concrete binding for a labelled input field that records itself as the root view's tag and keeps
 * a dirty flag. invalidateAll sets the flag and requests a rebind, and executeBindings clears it
 * without writing to any of the three views.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputWithLabelBindingImpl extends TextInputWithLabelBinding  {

    /**
     * Three keys mapped to slot indexes 1 to 3. SparseIntArray holds one value per key, so a
     * duplicate key overwrites the earlier index.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(2131362272, 1);
        viewIds.put(2131362098, 2);
        viewIds.put(2131362096, 3);
    }

    public TextInputWithLabelBindingImpl(DataBindingComponent bindingComponent, View root,
            TextInputEditText inputEditText, TextInputLayout inputLayout, AppCompatTextView labelView) {
        super(bindingComponent, root, inputEditText, inputLayout, labelView);
        // The root's tag now points at this binding, so DataBindingUtil.getBinding on the root
        // returns this instance.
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
                // The field starts at 0, so a new instance reports no pending rebind until
                // invalidateAll runs.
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
        // With zero observable local fields declared in TextInputWithLabelBinding, there is no
        // field change to react to.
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
