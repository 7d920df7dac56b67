/*
 * Concrete binding over RecyclerBindingBase that binds no data and observes no fields. Its only
 * state is a dirty flag: invalidateAll sets it to 1 before requesting a rebind, executeBindings
 * clears it, and hasPendingBindings reports it. The constructor forwards the list, icon and label
 * to the base and tags the root.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.R;

public final class RecyclerItemBinding extends RecyclerBindingBase {
    /**
     * Five ids mapped to slots 1 to 5, two more than the three views the base keeps.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIds.put(R.id.fieldBackground, 1);
        viewIds.put(R.id.content_detail_back_button, 2);
        viewIds.put(R.id.content_detail_header, 3);
        viewIds.put(R.id.recyclerField, 4);
        viewIds.put(R.id.avatar_grid, 5);
    }

    public RecyclerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, RecyclerView field, ImageView icon, AppCompatTextView label) {
        // The base stores field as avatarGrid, icon as contentDetailBackButton and label as
        // contentDetailHeader.
        super(bindingComponent, root, field, icon, label);
        setRootTag(root);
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
        // Returns true for any variable; nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @androidx.annotation.Nullable Object object, int fieldId) {
        return false;
    }

}
