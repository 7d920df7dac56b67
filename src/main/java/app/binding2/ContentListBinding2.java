/*
 * Concrete binding for the single-list layout of ContentListBindingBase; it tracks one dirty flag
 * and binds no data. invalidateAll sets the flag and schedules a rebind, executeBindings clears
 * it, and hasPendingBindings is true from the first call until the second.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lormefen.contentrecyclerview.view.ContentRecyclerView;

import app.R;

public final class ContentListBinding2 extends ContentListBindingBase {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // One entry: searchRecyclerView maps to tag index 1.
        viewIds.put(R.id.search_recycler_view, 1);
    }

    public long dirtyFlags;

    public ContentListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View field, ContentRecyclerView recyclerField) {
        // The root view goes to the base as root, and recyclerField is stored as
        // searchRecyclerView.
        super(bindingComponent, field, recyclerField);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings hold, so a flag set
            // on another thread is seen here.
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @androidx.annotation.Nullable Object object, int fieldId) {
        return false;
    }
}
