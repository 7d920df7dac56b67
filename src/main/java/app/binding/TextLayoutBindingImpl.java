/*
 * Concrete binding for the round header row: it maps round_title to slot 1 and tags the root view
 * with this binding. The rest is the same set-and-clear dirtyFlags cycle with no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.R;

public final class TextLayoutBindingImpl extends TextLayoutBinding {

    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        // The only child slot; TextLayoutBinding.inflate sizes its array at 2 so that slot 0 holds
        // the root.
        VIEW_INDEXES.put(R.id.round_title, 1);
    }

    public long dirtyFlags;

    public TextLayoutBindingImpl(
            DataBindingComponent dataBindingComponent,
            View view,
            TextView textView) {
        super(dataBindingComponent, view, textView);
        // Stores this binding as the root view's tag, so the binding can later be recovered from
        // the view alone.
        setRootTag(view);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets the flag to 1, then schedules a rebind once the lock is released.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
